/*
 * Checks the repository's publishing rules without any screen, against a StubServer: campaign
 * validation of a post, adding and removing channels on save, and the add, remove and
 * mark-as-posted requests the server refuses. Before each test a fresh server is started, the app
 * is pointed at it and signed in as "alex", and an Events collector is registered on the
 * repository's bus. Repository calls answer through that bus, so each test waits on the
 * collector's flags or list sizes before asserting. Results are then read from the collector, or
 * straight from the server through reachService.
 */
package com.melvetro.socialweb.reach

import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.reach.campaign.validation.CampaignValidatorType
import com.melvetro.socialweb.reach.campaign.validation.PostValidatorForCampaign
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.reach.models.CampaignDetails
import com.melvetro.socialweb.reach.models.CampaignType
import com.melvetro.socialweb.reach.models.CollaboratorIds
import com.melvetro.socialweb.reach.models.ManualPublishUpdate
import com.melvetro.socialweb.reach.models.Role
import com.melvetro.socialweb.reach.models.RoleTypes
import com.melvetro.socialweb.reach.models.ScheduledPost
import com.melvetro.socialweb.reach.models.SocialChannel
import com.melvetro.socialweb.repo.ScheduledPostParameters
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Instant

/**
 * Rules the publishing jobs rest on, with the app's repository against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class)
class ReachRulesTest {
    /**
     * Records what the repository posts on its Otto bus. Flags suit the one-shot events; the
     * response events go into lists in arrival order, so tests can assert both their count and
     * their order.
     */
    class Events {
        var loaded = false
        var proceed = false
        val added = mutableListOf<ScheduledPostsRepo.AddChannelsResponseEvent>()
        val removed = mutableListOf<ScheduledPostsRepo.DeleteChannelsResponseEvent>()
        val marked = mutableListOf<ScheduledPostsRepo.MarkAsPostedResponseEvent>()
        /**
         * Otto dispatches by parameter type, so each overload receives only its own event class.
         */
        @Subscribe fun on(event: ScheduledPostsRepo.PostsAvailableEvent) { loaded = true }
        @Subscribe fun on(event: ScheduledPostsRepo.ProceedToSavingScheduledPostEvent) { proceed = true }
        @Subscribe fun on(event: ScheduledPostsRepo.AddChannelsResponseEvent) { added.add(event) }
        @Subscribe fun on(event: ScheduledPostsRepo.DeleteChannelsResponseEvent) { removed.add(event) }
        @Subscribe fun on(event: ScheduledPostsRepo.MarkAsPostedResponseEvent) { marked.add(event) }
    }

    private lateinit var server: StubServer
    /**
     * JUnit builds a new test instance for every test, so the flags and lists start empty each
     * time.
     */
    private val events = Events()
    /**
     * A getter, not a stored value: it reads AppHost.app.cacheRepo afresh on each use.
     */
    private val repo get() = AppHost.app.cacheRepo

    @Before
    fun setUp() {
        server = StubServer()
        // The server is started first because pointAt takes the address that start returns;
        // signing in goes through that server, so it comes after.
        AppHost.pointAt(server.start())
        AppHost.signIn(server, "alex")
        // Registered last, so only events posted from here on are recorded.
        repo.bus.register(events)
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    /**
     * Builds a channel that carries only a uniqueKey, which is all these tests compare channels
     * by.
     */
    private fun channel(key: String) = SocialChannel().apply { uniqueKey = key }

    /**
     * Keys of the two channels the save tests use; "sp-summer-teaser" starts with only the
     * facebook one, as the save test asserts.
     */
    private val twitter = "acme:TWITTER:https://twitter.com:700201"
    private val facebook = "acme:FACEBOOK:https://facebook.com:700202"

    /**
     * Reads the post directly from the server. The !! calls make a missing body fail the test.
     */
    private fun fetch(uuid: String) = repo.reachService!!.getScheduledPost(uuid).execute().body()!!.payload

    /**
     * Copies the fields a save needs from a fetched post and passes empty strings and an empty
     * list for the rest.
     */
    private fun parameters(post: ScheduledPost) = ScheduledPostParameters(post.uuid, post.title, post.defaultBody, "", "", "",
            post.assigneeUuid, post.postType, post.postStatus.postStatus, post.campaignUuid, "", mutableListOf())

    @Test
    fun campaignValidationListsTheFieldsTheNewCampaignRejects() {
        // The campaign allows only channel "a", collaborator "u1" with the POSTS role, and a fixed
        // start and end time. The first post breaks all three rules.
        val campaign = Campaign().apply {
            uuid = "c1"
            campaignDetails = CampaignDetails().apply {
                campaignType = CampaignType.FIXED
                startTime = Instant.parse("2030-05-01T00:00:00Z").toEpochMilli()
                endTime = Instant.parse("2030-05-31T00:00:00Z").toEpochMilli()
                socialChannels = listOf(channel("a"))
                collaboratorIds = listOf(CollaboratorIds().apply { id = "u1"; roles = listOf(Role().apply { type = RoleTypes.POSTS }) })
            }
        }
        val post = ScheduledPost().apply {
            scheduledDay = "2030-06-10"; scheduledTime = "10:00:00"; scheduledTimeZoneId = "UTC"
            assigneeUuid = "u2"; socialChannels = listOf(channel("b"))
        }
        // Comparing lists also checks the order in which allInvalidFields reports the rules.
        assertEquals(listOf(CampaignValidatorType.SCHEDULED_DATE, CampaignValidatorType.ASSIGNEE, CampaignValidatorType.SOCIAL_HANDLES),
                PostValidatorForCampaign(repo, campaign, post).allInvalidFields.map { it.type })

        // A day inside the window, the collaborator as assignee and the allowed channel make every
        // rule pass, so the list is empty.
        post.apply { scheduledDay = "2030-05-10"; assigneeUuid = "u1"; socialChannels = listOf(channel("a")) }
        assertEquals(emptyList<CampaignValidatorType>(), PostValidatorForCampaign(repo, campaign, post).allInvalidFields.map { it.type })
    }

    @Test
    fun savingAddsTheNewChannelsAndRemovesTheDroppedOnes() {
        repo.loadPublisherData()
        await("the channels") { events.loaded }
        val twitter = "acme:TWITTER:https://twitter.com:700201"
        val facebook = "acme:FACEBOOK:https://facebook.com:700202"
        val post = repo.reachService!!.getScheduledPost("sp-summer-teaser").execute().body()!!.payload
        // This set is the old channel set passed to save.
        val before = post.socialChannels.map { it.uniqueKey }.toSet()
        assertEquals(setOf(facebook), before)

        val parameters = ScheduledPostParameters(post.uuid, post.title, post.defaultBody, "", "", "", post.assigneeUuid,
                post.postType, post.postStatus.postStatus, post.campaignUuid, "", mutableListOf())
        // New set {twitter} against old set {facebook}: twitter is added and facebook is removed.
        repo.saveScheduledPost(parameters, setOf(twitter), before, false)
        await("the channel changes") { events.proceed }

        val saved = repo.reachService!!.getScheduledPost(post.uuid).execute().body()!!.payload
        assertEquals(setOf(twitter), saved.socialChannels.map { it.uniqueKey }.toSet())
        // One instance remains, on the TWITTER network, matching the single channel left.
        assertEquals(listOf("TWITTER"), saved.instances.map { it.socialChannelHandle.network.type })
    }

    @Test
    fun aChannelAddTheServerRefusesEndsAsAFailure() {
        repo.loadPublisherData()
        await("the channels") { events.loaded }
        val post = fetch("sp-summer-teaser")
        // Another agent added the channel meanwhile: the server refuses to add it again.
        repo.reachService!!.addChannel(post.uuid, ReachRequestQueryBuilder.constructChannelChangeQuery(0,
                repo.getSocialChannelByKey(twitter)!!.socialChannelHandle, false)).execute()
        // Old {facebook}, new {twitter, facebook}: only twitter is to be added, and the server has
        // already added it above.
        repo.saveScheduledPost(parameters(post), setOf(twitter, facebook), setOf(facebook), false)
        await("the channel changes") { events.proceed }
        // Exactly one add response arrives, and it reports failure.
        assertEquals(listOf(true), events.added.map { it.didRequestFail() })
    }

    @Test
    fun aChannelRemovalTheServerRefusesEndsAsAFailure() {
        repo.loadPublisherData()
        await("the channels") { events.loaded }
        val post = fetch("sp-summer-teaser")
        // Another agent deleted the post meanwhile: the server refuses to remove its channel.
        repo.reachService!!.deleteScheduledPost(post.uuid).execute()
        // An empty new set against old {facebook} asks for one removal, on a post the server has
        // already deleted.
        repo.saveScheduledPost(parameters(post), emptySet(), setOf(facebook), false)
        await("the channel changes") { events.proceed }
        assertEquals(listOf(true), events.removed.map { it.didRequestFail() })
    }

    @Test
    fun markingAPostPostedTwiceReportsTheRefusedSecondMark() {
        val post = fetch("sp-weekend-tips")
        // One update, for the post's first instance, carrying a permalink.
        val updates = listOf(ManualPublishUpdate().apply { scheduledPostInstanceUuid = post.instances[0].id; permalink = "https://instagram.example/p/abc" })
        repo.markAsPosted(post.uuid, updates)
        await("the post marked as posted") { events.marked.size == 1 }
        // Marked again once it is posted (a second tap), the server refuses it.
        repo.markAsPosted(post.uuid, updates)
        await("the refused mark") { events.marked.size == 2 }
        // Responses are in arrival order: the first mark succeeds and the second fails.
        assertEquals(listOf(false, true), events.marked.map { it.didRequestFail() })
    }
}
