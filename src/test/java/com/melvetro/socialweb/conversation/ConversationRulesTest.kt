package com.melvetro.socialweb.conversation

import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.conversation.request.PagedConversationRequest
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.session.Role
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.melvetro.socialweb.serialization.mobile.session.User
import com.melvetro.socialweb.utils.AlignmentSide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the queue jobs rest on: page sizes and which way a card may be swiped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class, shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ConversationRulesTest {

    private class Page(offset: Int) : PagedConversationRequest(offset, CacheResponseEvent::class.java, AppHost.app) {
        override val errorMessage: String? = null
        override fun makeRequest() {}
        val size get() = pageCount
    }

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
        assertEquals(listOf(30, 30, 20), listOf(0, 470, 480).map { Page(it).size })
    }

    private fun sides(vararg roles: String): List<AlignmentSide> {
        AppHost.pointAt("http://127.0.0.1:9/") // loading a user asks the server for its chat session
        val repo = AppHost.app.userRepo!!
        repo.reset()
        repo.load(SessionInfo().apply { user = User().apply { this.roles = roles.map { r -> Role().apply { name = r } }; setAgentSignature(emptyList()) } })
        val probe = SwipeProbe().apply { userRepo = repo }
        return listOf(ConversationQueue.WORK_QUEUE_AVAILABLE, ConversationQueue.ASSIGNED, ConversationQueue.WATCHING).map { probe.side(it) }
    }

    @Test
    fun agentsClaimAndCloseFromAvailableQueuesWhileSuperFansOnlyClose() {
        assertEquals(listOf(AlignmentSide.BOTH, AlignmentSide.LEFT, AlignmentSide.NONE), sides("agent"))
        assertEquals(listOf(AlignmentSide.LEFT, AlignmentSide.LEFT, AlignmentSide.NONE), sides("superfan"))
        assertEquals(listOf(AlignmentSide.NONE, AlignmentSide.NONE, AlignmentSide.NONE), sides("expert"))
    }
}
