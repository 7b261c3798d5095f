/*
 * Checks three conversation rules through small subclasses of the app's classes: how many items a
 * page request asks for near the 500 cap, which swipe sides a queue card gets for each user role,
 * and which authors a reply may mention. Page and SwipeProbe replace the abstract members with
 * empty ones, so only the inherited logic runs and no request is made. sides() loads a fresh
 * session into the user repository before each probe. AppHost.reset after every test clears the
 * app state the tests change.
 */
package com.melvetro.socialweb.conversation

import app.conversation.util.ConversationHelper
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.conversation.request.PagedConversationRequest
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.mobile.session.Role
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.melvetro.socialweb.serialization.mobile.session.User
import com.melvetro.socialweb.utils.AlignmentSide
import conversation.ConversationPlusMeta
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the queue and reply jobs rest on: page sizes, which way a card may be swiped, whom a reply may mention. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class, shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ConversationRulesTest {

    /**
     * Exposes pageCount, which the superclass works out from the offset; makeRequest is empty, so
     * building a Page sends nothing.
     */
    private class Page(offset: Int) : PagedConversationRequest(offset, CacheResponseEvent::class.java, AppHost.app) {
        override val errorMessage: String? = null
        override fun makeRequest() {}
        val size get() = pageCount
    }

    /**
     * Opens resolveSwipeDirection to the test by stubbing the abstract queue members; the answer
     * then depends on the roles loaded into the userRepo set from outside.
     */
    class SwipeProbe : QueueFragment() {
        override val queueType: ConversationQueue? = null
        override val countType = 0
        override fun loadConversations() = emptyList<Conversation>()
        override fun makeRequest() {}
        fun side(queue: ConversationQueue) = resolveSwipeDirection(queue)
    }

    @After
    fun tearDown() {
        AppHost.reset()
    }

    @Test
    fun pagesHoldThirtyAndStopAtFiveHundred() {
        // Offsets 0 and 470 each get a full page of 30, while offset 480 gets 20, because 480 + 20
        // reaches the 500 ceiling.
        assertEquals(listOf(30, 30, 20), listOf(0, 470, 480).map { Page(it).size })
    }

    /**
     * Returns the side for the available, assigned and watching queues, in that order, for a user
     * holding the given role names.
     */
    private fun sides(vararg roles: String): List<AlignmentSide> {
        AppHost.pointAt("http://127.0.0.1:9/") // loading a user asks the server for its chat session
        val repo = AppHost.app.userRepo!!
        // Cleared first so roles from an earlier call in the same test do not carry over into this
        // one.
        repo.reset()
        repo.load(SessionInfo().apply { user = User().apply { this.roles = roles.map { r -> Role().apply { name = r } }; setAgentSignature(emptyList()) } })
        val probe = SwipeProbe().apply { userRepo = repo }
        return listOf(ConversationQueue.WORK_QUEUE_AVAILABLE, ConversationQueue.ASSIGNED, ConversationQueue.WATCHING).map { probe.side(it) }
    }

    @Test
    fun agentsClaimAndCloseFromAvailableQueuesWhileSuperFansOnlyClose() {
        // Agents may swipe both ways on available work and left on assigned cards, super fans get
        // left on both, experts get none, and watching gives no swipe to any of the three roles.
        assertEquals(listOf(AlignmentSide.BOTH, AlignmentSide.LEFT, AlignmentSide.NONE), sides("agent"))
        assertEquals(listOf(AlignmentSide.LEFT, AlignmentSide.LEFT, AlignmentSide.NONE), sides("superfan"))
        assertEquals(listOf(AlignmentSide.NONE, AlignmentSide.NONE, AlignmentSide.NONE), sides("expert"))
    }

    @Test
    fun mentionsLeaveOutTheAuthorAndTheReplyingAccount() {
        fun from(id: String, name: String) = Message().apply { author = Author().apply { this.id = id; screenName = name } }
        // The second author appears twice, so the check also covers duplicates, which are listed
        // once; message 0 is the primary message, which makes its author the one left out.
        val c = Conversation().apply { messages = listOf(from("1", "caseyb"), from("2", "morganhikes"), from("3", "AcmeOutdoor"), from("2", "morganhikes")); primaryMessage = messages[0] }
        val meta = ConversationPlusMeta(c).apply { populate(c, emptyMap(), emptySet(), true, false, null, emptySet(), null, 0, true, false) }
        // Passing the replying account's handle drops that account too, which leaves only the
        // second author.
        assertEquals(listOf("morganhikes"), ConversationHelper.filterMentions(meta, "@AcmeOutdoor").map { it.screenName })
        // With an empty handle nothing more is excluded, and authors keep the order in which they
        // first appear.
        assertEquals(listOf("morganhikes", "AcmeOutdoor"), ConversationHelper.filterMentions(meta, "").map { it.screenName })
    }
}
