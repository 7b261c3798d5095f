/*
 * Runs the conversation repositories inside a launched LSWApplication against a StubServer. setUp
 * signs a user in through AppHost, starts SplashScreenActivity and waits until the app data load
 * posts a ToggleState on the conversation repository's bus. Each test then starts a repository
 * call that names Done as its reply event, and reply() waits until Replies has collected a new
 * Done from that same bus. After each reply the test reads back what the conversation repository
 * now returns, so both the event's outcome and the stored conversations are checked.
 */
package com.melvetro.socialweb.repo

import app.conversation.util.ConversationStatus
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.launch
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.session.SplashScreenActivity
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The repositories' jobs as the app creates them (signed in as alex, started from the launcher up to
 * its app data load), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class, shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class RepositoryJobsTest {
    /**
     * Passed as the event class to repository calls; the repositories reply with a Done, and
     * Replies picks it out by this type.
     */
    class Done : CacheResponseEvent()

    /** Keeps the Done events the repositories post, and the end of the app data load. */
    class Replies {
        val events = mutableListOf<Done>()
        var appData: ToggleState? = null
        @Subscribe fun on(event: Done) { events.add(event) }
        @Subscribe fun on(event: ToggleState) { appData = event }
    }

    private lateinit var server: StubServer
    private val replies = Replies()
    private val app get() = AppHost.app

    @Before
    fun setUp() {
        server = StubServer()
        val url = server.start()
        AppHost.start()
        AppHost.pointAt(url)
        AppHost.signIn(server, "alex")
        // What a device has before the app starts: the installed version, and a push channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 1_000_000
        SharedPreferenceManager.setNotificationChannelPref(app, "device-push-channel")
        // Registered before the launch, so the ToggleState posted during start-up is already
        // collected when the wait below polls for it.
        app.conversationRepo.bus.register(replies)
        launch(SplashScreenActivity::class.java)
        await("the app data") { replies.appData != null }
        // Every test starts from a finished app data load whose enabled flag is false.
        assertFalse(replies.appData!!.enabled)
    }

    @After
    fun tearDown() {
        // setUp starts a new server and AppHost state for each test, so both are torn down here.
        server.stop()
        AppHost.reset()
    }

    /**
     * Counts the events already held, then waits for one more and returns the newest, so it only
     * sees a reply added after the count is taken.
     */
    private fun reply(): Done {
        val before = replies.events.size
        await("the repository's reply") { replies.events.size > before }
        return replies.events.last()
    }

    /**
     * Display numbers are sorted so the comparisons ignore the order the repository returns.
     */
    private fun queue(queue: ConversationQueue): List<Long> =
        app.conversationRepo.getQueueConversations(queue).map { it.displayNumber }.sorted()

    @Test
    fun queuesLoadTheUsersConversationsFromTheServer() {
        app.conversationRepo.requestRepoLoad(Done::class.java)
        assertFalse(reply().didRequestFail())

        // Membership, not equality, because the assigned queue may hold other conversations;
        // needs-attention must hold exactly one.
        assertTrue(1004L in queue(ConversationQueue.ASSIGNED))
        assertEquals(listOf(1006L), queue(ConversationQueue.NEEDS_ATTENTION))
    }

    @Test
    fun closingSendsTheDispositionAndTheNextReadShowsItClosed() {
        // Conversation 1004 is closed with disposition 5 and the note "Sorted"; the following read
        // checks both the closed state and the disposition.
        app.currentConversationRepo.closeConversation(Done::class.java, 1004L, 5L, "Sorted", false)
        assertFalse(reply().didRequestFail())
        val closed = app.conversationRepo.getConversation(1004L)!!
        // stateId is a code, so it is turned into a ConversationStatus through LOOKUP before
        // comparing.
        assertEquals(ConversationStatus.CLOSED, ConversationStatus.LOOKUP.fromCode(closed.stateId))
        assertEquals(5, closed.dispositionId)

        // A fresh load from the server must agree with the local close and leave 1004 out of the
        // assigned queue.
        app.conversationRepo.requestRepoLoad(Done::class.java)
        reply()
        assertFalse(1004L in queue(ConversationQueue.ASSIGNED))
    }

    @Test
    fun aFailedCloseReachesTheScreenAsAFailedEvent() {
        // A close that fails does not throw; it arrives as a Done whose didRequestFail is true.
        app.currentConversationRepo.closeConversation(Done::class.java, 999_999L, 5L, null, false)
        assertTrue(reply().didRequestFail())
    }
}
