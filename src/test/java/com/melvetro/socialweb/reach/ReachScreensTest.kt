/*
 * Drives the publishing screens end to end under Robolectric, against a StubServer, starting from
 * sign-in and the home screen's drawer. openPublishing signs in, opens Publishing from the drawer
 * and returns the tab pages in the child fragment manager's order, so pages[0], [1] and [2] stand
 * for the status tabs the tests read. Screens the app starts are picked up through
 * AppHost.nextStarted or follow and built with Robolectric. Results from picker screens are handed
 * back by hand through returnResult. Asserts read either the views or the server through
 * reachService, so saved changes are checked against what the server holds.
 */
package com.melvetro.socialweb.reach

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.follow
import com.melvetro.socialweb.AppHost.launch
import com.melvetro.socialweb.R
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.home.menu.IDrawerMenuItem
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.reach.models.ReachUser
import com.melvetro.socialweb.reach.models.RequestQuery
import com.melvetro.socialweb.reach.models.ScheduledPost
import com.melvetro.socialweb.reach.models.SocialChannel
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.session.SplashScreenActivity
import com.squareup.otto.Subscribe
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The publishing screens from the app's start (signed in, home screen, drawer), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ReachScreensTest {
    private lateinit var server: StubServer
    /**
     * Getters, so each use reads the current AppHost.app.
     */
    private val app get() = AppHost.app
    private val repo get() = app.cacheRepo

    @Before
    fun setUp() {
        server = StubServer()
        // The host is started before it is pointed at the freshly started server.
        AppHost.start()
        AppHost.pointAt(server.start())
        // Notification permission is granted up front, so the reminder test can post its
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    /** Signs in from the launcher and opens Publishing from the home screen's drawer. */
    private fun openPublishing(user: String): List<ScheduledPostsFragment> {
        val home = AppHost.home(server, user)
        val drawer = home.findViewById<ListView>(R.id.homeDrawerList)
        // Finds the drawer row by its title rather than by its position. first throws if no row
        // matches.
        val publishing = (0 until drawer.adapter.count).first {
            (drawer.adapter.getItem(it) as IDrawerMenuItem).title == home.getString(R.string.publishing_text) }
        drawer.performItemClick(null, publishing, publishing.toLong())
        // Idling runs the pending fragment transaction, so the tab fragment exists when it is
        // looked up below.
        AppHost.idle()
        // single fails if the tab fragment is missing or present twice.
        val tabs = home.supportFragmentManager.fragments.filterIsInstance<ScheduledPostsTabFragment>().single()
        return tabs.childFragmentManager.fragments.filterIsInstance<ScheduledPostsFragment>()
    }

    private fun loadedList(page: ScheduledPostsFragment): ListView {
        val list = page.requireView().findViewById<ListView>(R.id.postsListView)
        // Waits until the adapter is set and holds at least one row, so this wait cannot succeed
        // on a tab with no posts.
        await("the posts") { list.adapter != null && list.adapter.count > 0 }
        return list
    }

    private fun titles(list: ListView): List<String> = (0 until list.adapter.count).map {
        // Builds every row's view through the adapter to read its title, so rows off screen are
        // read too.
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.post_title).text.toString() }

    private fun click(list: ListView, match: (Any) -> Boolean) {
        // The index of the first item that matches; first throws if none does.
        val i = (0 until list.adapter.count).first { match(list.adapter.getItem(it)) }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    }

    /** Hands the picker's result back to the screen that asked for it, which comes back to the front. */
    private fun returnResult(picker: Activity, caller: ActivityController<ContentCreationActivity>) {
        // The result is passed to the caller by hand: receiveResult takes the picker's intent,
        // result code and data. The caller is resumed only while it is below RESUMED.
        await("the picker to close") { picker.isFinishing }
        shadowOf(caller.get()).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        if (!caller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) caller.resume()
    }

    /** Starts the screen the app asked for on top, the home screen staying resumed below it. */
    private fun <T : Activity> startOnTop(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // Each attempt takes started intents until one names cls. Intents for other screens are
        // taken and dropped; if none matches, the await tries again.
        await("${cls.simpleName} to be started") {
            intent = AppHost.nextStarted()
            while (intent != null && intent!!.component?.className != cls.name) intent = AppHost.nextStarted()
            intent != null
        }
        // setup creates, starts and resumes the activity from the found intent.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun openContentCreation(pages: List<ScheduledPostsFragment>): ActivityController<ContentCreationActivity> {
        loadedList(pages[0])
        // The create button lives on the parent tab fragment's view, not on the page.
        pages[0].parentFragment!!.requireView().findViewById<View>(R.id.create_or_edit_post).performClick()
        return startOnTop(ContentCreationActivity::class.java)
    }

    private fun pickCampaignAndChannel(screen: ActivityController<ContentCreationActivity>, channel: String = "@AcmeOutdoor") {
        val create = screen.get()
        create.findViewById<View>(R.id.campaign_container).performClick()
        val campaigns = follow(CampaignFilterSelectionActivity::class.java)
        // Picks the campaign with uuid "c-always", shown as "Always on".
        click(campaigns.findViewById(R.id.campaign_list)) { (it as Campaign).uuid == "c-always" }
        returnResult(campaigns, screen)
        create.findViewById<View>(R.id.add_social_handles).performClick()
        val handles = follow(SocialHandleSelectionActivity::class.java)
        // The handle picker reuses the campaign_list id for its list. The channel is matched by
        // name.
        click(handles.findViewById(R.id.campaign_list)) { (it as SocialChannel).name == channel }
        // Save is clicked before the result is handed back, so the picker has finished with its
        // selection.
        handles.findViewById<View>(R.id.save).performClick()
        returnResult(handles, screen)
    }

    /** From the home screen, a new post with the title, on the campaign "Always on" and the channel. */
    private fun newPost(title: String, channel: String = "@AcmeOutdoor"): ContentCreationActivity {
        // Always signs in as "alex".
        val screen = openContentCreation(openPublishing("alex"))
        screen.get().findViewById<EditText>(R.id.post_title_edit).setText(title)
        pickCampaignAndChannel(screen, channel)
        return screen.get()
    }

    @Test
    fun tabsListThePostsByStatusFromTheHomeScreen() {
        val pages = openPublishing("alex")
        val needsContent = loadedList(pages[0])
        // The first tab holds two posts, compared as a set because their order is not asserted.
        assertEquals(setOf("Summer teaser", "Spring tent sale"), titles(needsContent).toSet())
        pages[0].requireView().findViewById<View>(R.id.unscheduled_indicator).performClick()
        // After the unscheduled indicator is clicked, the same list shows only "Spring tent sale".
        assertEquals(listOf("Spring tent sale"), titles(needsContent))
        assertEquals(listOf("Weekend hike tips"), titles(loadedList(pages[2])))
    }

    @Test
    fun filtersAreAppliedAndCounted() {
        val pages = openPublishing("alex")
        loadedList(pages[0])
        // The filter screen is opened by passing the menu item straight to the fragment.
        pages[0].onOptionsItemSelected(RoboMenuItem(R.id.schedpostQuery))
        val filters = follow(ScheduledPostsFilterActivity::class.java)
        // An anonymous object with a @Subscribe method. Otto finds it on the object, so the test
        // can tell when a PostsAvailableEvent has arrived.
        val reload = object { var done = false; @Subscribe fun on(event: ScheduledPostsRepo.PostsAvailableEvent) { done = true } }
        repo.bus.register(reload)
        // Turning on the actionable switch should make it the one active filter, which the last
        // assert counts.
        filters.findViewById<Switch>(R.id.actionableToggleSwitch).performClick()
        filters.findViewById<View>(R.id.apply).performClick()
        // The user leaves the app before the reload is done and comes back after it.
        AppHost.leaveAndReturn { await("the filtered reload") { reload.done } }
        await("the filter screen to close") { filters.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(filters).resultCode)
        assertEquals(1, repo.activeFilterCount)
    }

    @Test
    fun cancellingTheEndDateKeepsTheEarlierRange() {
        val pages = openPublishing("alex")
        loadedList(pages[0])
        pages[0].onOptionsItemSelected(RoboMenuItem(R.id.schedpostQuery))
        val filters = follow(ScheduledPostsFilterActivity::class.java)
        // Sets the most recently shown date picker to today plus daysAhead and confirms it. The
        // idle lets the click take effect before the next dialog is looked up.
        fun pick(daysAhead: Int) {
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppHost.idle()
        }
        // Compares by year and day of year, so the time of day does not matter and a year change
        // is handled.
        fun dayOf(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }
        filters.findViewById<View>(R.id.dateFilter).performClick()
        // The first click opens the start picker, and confirming it opens the end picker: the
        // range becomes 1 to 3 days ahead.
        pick(1)
        pick(3)
        // A later start is picked, then the end picker is cancelled: the range stays as it was.
        filters.findViewById<View>(R.id.dateFilter).performClick()
        // A new start 10 days ahead is confirmed, then the end picker that follows is cancelled.
        pick(10)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        filters.findViewById<View>(R.id.apply).performClick()
        await("the filtered reload") { filters.isFinishing }
        fun dayAhead(days: Int) = dayOf(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.timeInMillis)
        // With today as day N, the stored range is still (N+1, N+3), not the start of N+10.
        assertEquals(listOf(dayAhead(1), dayAhead(3)), listOf(SharedPreferenceManager.getStartDateRange(app), SharedPreferenceManager.getEndDateRange(app)).map { dayOf(it) })
    }

    @Test
    fun pickersFillTheCampaignChannelsAndAssignee() {
        val screen = openContentCreation(openPublishing("alex"))
        val create = screen.get()
        pickCampaignAndChannel(screen)
        assertEquals("Always on", create.findViewById<TextView>(R.id.campaign_name_text).text.toString())
        // One tag for the one picked channel.
        assertEquals(1, create.findViewById<android.view.ViewGroup>(R.id.social_handle_tags).childCount)

        create.findViewById<View>(R.id.assignee_text).performClick()
        val users = follow(ReachUsersListActivity::class.java)
        click(users.findViewById(R.id.reachUser_list)) { (it as ReachUser).name == "Sam Chen" }
        returnResult(users, screen)
        assertEquals("Sam Chen", create.findViewById<TextView>(R.id.assignee_text).text.toString())
    }

    @Test
    fun contentCreationSavesANewPost() {
        val create = newPost("Trail run meetup")
        create.findViewById<EditText>(R.id.post_body_edit).setText("Join us on Saturday morning.")
        create.findViewById<View>(R.id.save_post_button).performClick()
        await("the post to be saved") { create.isFinishing }

        // An empty RequestQuery lists the posts. single fails if the title appears on no post or
        // on more than one.
        val posts = repo.reachService!!.getScheduledPostsFindV2(RequestQuery()).execute().body()!!.payload
        val created = posts.single { it.title == "Trail run meetup" }
        assertEquals("c-always", created.campaignUuid)
        // The default channel picked in newPost gives one TWITTER instance.
        assertEquals(listOf("TWITTER"), created.instances.map { it.socialChannelHandle.network.type })
    }

    @Test
    fun newPostThatCannotBeCreatedShowsTheSaveFailedAndEnablesSavingAgain() {
        val create = newPost("Trail run meetup")
        // Stopping the server makes the save request fail.
        server.stop()
        create.findViewById<View>(R.id.save_post_button).performClick()
        await("the save failed message") { ShadowToast.getTextOfLatestToast() == create.getString(R.string.save_post_failed_text) }
        // After the failure the save button is enabled again, so the user can retry.
        assertEquals(true, create.findViewById<View>(R.id.save_post_button).isEnabled)
    }

    @Test
    fun disabledPublishingShowsTheBannerAndTheKillSwitchScreen() {
        // The flag is set on the server's store before Publishing is opened.
        server.store().setPublishingDisabled(true)
        val tabs = openPublishing("alex")[0].parentFragment!!.requireView()
        // Opening Publishing starts the kill switch screen by itself, and follow picks it up.
        val killSwitch = follow(KillSwitchMessageActivity::class.java)
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.kill_switch_indicator).visibility)
        assertEquals("Publishing is paused for maintenance.", killSwitch.findViewById<TextView>(R.id.kill_switch_message).text.toString())
    }

    @Test
    fun editedTitleShowsInTheListAndTheDetails() {
        // Signed in as "sam" this time.
        val needsContent = loadedList(openPublishing("sam")[0])
        click(needsContent) { (it as ScheduledPost).uuid == "sp-summer-teaser" }
        // The details screen is started on top, and its edit menu item opens the editor.
        startOnTop(ScheduledPostDetailsActivity::class.java).get().onOptionsItemSelected(RoboMenuItem(R.id.editPost))
        val edit = startOnTop(ContentCreationActivity::class.java).get()
        edit.findViewById<EditText>(R.id.post_title_edit).setText("Summer teaser v2")
        edit.findViewById<View>(R.id.save_post_button).performClick()
        await("the edit to be saved") { edit.isFinishing }
        // The list shows the new title without being reopened.
        assertEquals(setOf("Summer teaser v2", "Spring tent sale"), titles(needsContent).toSet())
        click(needsContent) { (it as ScheduledPost).uuid == "sp-summer-teaser" }
        val details = startOnTop(ScheduledPostDetailsActivity::class.java).get()
        assertEquals("Summer teaser v2", details.findViewById<TextView>(R.id.sched_post_title).text.toString())
    }

    @Test
    fun instagramPostSavedWithATimeRemindsAndTheReminderOpensIt() {
        // Uses the channel named "acme.outdoor", which is the Instagram channel the test name
        // refers to.
        val create = newPost("Trail run meetup", "acme.outdoor")
        create.findViewById<View>(R.id.scheduled_date_text).performClick()
        // The date-time dialog that holds the date and time buttons.
        val dateTime = ShadowDialog.getLatestDialog()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        dateTime.findViewById<View>(R.id.pickDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle() // a dialog button's click arrives through the main looper
        dateTime.findViewById<View>(R.id.pickTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        dateTime.findViewById<View>(R.id.editDateTimeDone).performClick()
        create.findViewById<View>(R.id.save_post_button).performClick()
        await("the post to be saved") { create.isFinishing }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exactly one alarm is scheduled after the save. Firing it starts the reminder service.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        AppHost.idle()
        // Reads the started services until the AlarmService one. generateSequence stops at null,
        // so first throws if there is none.
        val reminder = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == AlarmService::class.java.name }
        // The service is only created, not run, so onHandleIntent is called directly with the
        // reminder intent.
        Robolectric.buildService(AlarmService::class.java, reminder).create().get().onHandleIntent(reminder)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Trail run meetup", shadowOf(notification).contentTitle.toString())
        assertEquals(R.drawable.icon_li_notification, notification.smallIcon.resId)
        // Tapping the notification is played by launching the splash screen with the
        // notification's saved intent. Home and then the post's details follow in that order.
        launch(SplashScreenActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        follow(HomeActivity::class.java)
        val details = follow(ScheduledPostDetailsActivity::class.java)
        assertEquals("Trail run meetup", details.findViewById<TextView>(R.id.sched_post_title).text.toString())
    }

    @Test
    fun approverApprovesFromThePostDetails() {
        // The second tab for "sam" holds one post awaiting approval.
        val approvals = loadedList(openPublishing("sam")[1])
        assertEquals(listOf("Trail boots giveaway"), titles(approvals))
        approvals.performItemClick(approvals.adapter.getView(0, null, approvals), 0, 0)
        val details = follow(ScheduledPostDetailsActivity::class.java)
        val approve = details.findViewById<View>(R.id.approvePost)
        // Waits until the approval buttons are shown before clicking.
        await("the approval buttons") { details.findViewById<View>(R.id.approvals_container).visibility == View.VISIBLE }
        approve.performClick()
        // Asks the server until the post's status is READY.
        await("the approval") {
            repo.reachService!!.getScheduledPost("sp-boots-giveaway").execute().body()!!.payload.postStatus == PostStatuses.READY }
    }

    @Test
    fun assetPreviewStatusTimelineAndConfirmationFromThePostDetails() {
        val pages = openPublishing("sam")
        val approvals = loadedList(pages[1])
        approvals.performItemClick(approvals.adapter.getView(0, null, approvals), 0, 0)
        val details = follow(ScheduledPostDetailsActivity::class.java)
        var image: View? = null
        await("the post's image") { image = details.findViewById(R.id.post_image); image != null }
        (image!!.parent.parent as View).performClick()
        val preview = follow(AssetPreviewActivity::class.java)
        // The preview slider holds the post's one image.
        assertEquals(1, preview.findViewById<ViewPager>(R.id.image_preview_slider_pager).adapter!!.count)

        details.onOptionsItemSelected(RoboMenuItem(R.id.postStatus))
        val steps = follow(PostStatusActivity::class.java).findViewById<ListView>(R.id.postStatusList)
        await("the status timeline") { steps.adapter != null }
        assertEquals(4, steps.adapter.count) // content added, needs approval, the brand review step, ready

        // A post sent now from its editor ends on the confirmation, one row per channel.
        click(loadedList(pages[0])) { (it as ScheduledPost).uuid == "sp-summer-teaser" }
        follow(ScheduledPostDetailsActivity::class.java).onOptionsItemSelected(RoboMenuItem(R.id.editPost))
        // Send now from the editor, for the first tab's post, leads to the confirmation screen.
        follow(ContentCreationActivity::class.java).findViewById<View>(R.id.send_now_button).performClick()
        val confirmation = follow(SchedPostConfirmationActivity::class.java)
        val channels = confirmation.findViewById<ListView>(R.id.postsListView)
        assertEquals("Acme Outdoor", channels.adapter.getView(0, null, channels).findViewById<TextView>(R.id.socialHandleName).text.toString())
        confirmation.findViewById<View>(R.id.closeButton).performClick()
        // Closing the confirmation sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).resultCode)
    }

    @Test
    fun instagramPostIsDownloadedSharedAndMarkedPosted() {
        // Read storage permission and a matching share activity are set up so the share intent to
        // Instagram can be resolved.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val instagram = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.instagram.android"; name = "Share" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setPackage("com.instagram.android").setType("image/*"), instagram)
        loadedList(openPublishing("alex")[2])
        // Opened as content creation does after sending an Instagram post now.
        launch(ScheduledPostDetailsActivity::class.java, Intent(app, ScheduledPostDetailsActivity::class.java)
                .putExtra("schedPostId", "sp-weekend-tips").putExtra("post_now", true))
        await("the clipboard tutorial") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.continue_to_instagram) != null }
        // Checking "do not show again" makes the second run below skip this tutorial.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.do_not_show_again_checkbox).performClick()
        val download = object { var done = false; @Subscribe fun on(event: ScheduledPostsRepo.ImageDownloadResponseEvent) { done = true } }
        repo.bus.register(download)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_to_instagram).performClick()
        // The user leaves the app while the image downloads and comes back after it.
        AppHost.leaveAndReturn { await("the download") { download.done } }
        // Reads started intents until one goes to the Instagram package.
        await("the downloaded image shared to Instagram") { generateSequence { AppHost.nextStarted() }.any { it.`package` == "com.instagram.android" } }
        // Posted again with the tutorial turned off, the image is shared straight away and no dialog is left up.
        val again = launch(ScheduledPostDetailsActivity::class.java, Intent(app, ScheduledPostDetailsActivity::class.java)
                .putExtra("schedPostId", "sp-weekend-tips").putExtra("post_now", true))
        await("the image shared again without the tutorial") { generateSequence { AppHost.nextStarted() }.any { it.`package` == "com.instagram.android" } }
        // No progress dialog is still showing after the second share.
        assertEquals(listOf<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing && it is ProgressDialog }.distinct())
        // Pasting the permalink and marking the post posted closes the screen.
        again.findViewById<EditText>(R.id.paste_url_view).setText("https://instagram.example/p/abc")
        again.findViewById<View>(R.id.mark_posted_btn).performClick()
        await("the post marked as posted") { again.isFinishing }
        // The server now holds the post as SENT.
        assertEquals(PostStatuses.SENT, repo.reachService!!.getScheduledPost("sp-weekend-tips").execute().body()!!.payload.postStatus)
    }

    @Test
    fun internalNoteIsAddedAndListed() {
        openPublishing("alex").also { loadedList(it[0]) }
        // The notes screen is launched directly for the post passed in the schedPostId extra.
        val notes = launch(SchedPostInternalNotesActivity::class.java,
                Intent(app, SchedPostInternalNotesActivity::class.java).putExtra("schedPostId", "sp-tent-sale"))
        notes.findViewById<EditText>(R.id.inputEdittext).setText("Use the new tent photo")
        notes.findViewById<View>(R.id.submitButton).performClick()
        val list = notes.findViewById<ListView>(R.id.comments_list)
        // The new note counts once any row's body contains the text.
        await("the note in the list") { list.adapter != null && (0 until list.adapter.count).any {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.comment_body).text.contains("Use the new tent photo") } }
    }
}
