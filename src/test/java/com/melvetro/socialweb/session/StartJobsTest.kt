/*
 * Drives the launch path from SplashScreenActivity through the server URL, sign-in, code
 * verification and home screens, working each screen through its views. After each step, AppHost's
 * follow returns the activity the previous screen started. setUp and tearDown give every test a
 * new StubServer and AppHost state. openLogin, signedIn and openHomeSignedIn point AppHost at that
 * server before anything starts. Pushes go straight to FirebaseNotificationService, and each
 * notification it posts is tapped by relaunching the splash screen with its saved intent.
 */
package com.melvetro.socialweb.session

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.lannodex.core.api.account.user.LannoDexUserPreference
import com.lannodex.core.ui.conversation.activity.ConversationActivity
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.follow
import com.melvetro.socialweb.AppHost.launch
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.home.FirebaseNotificationService
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import sdk.pendo.io.Pendo
import stubserver.StubServer

/**
 * The start-up jobs from the launcher, as the app joins itself, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class StartJobsTest {
    private lateinit var server: StubServer
    /**
     * Base URL of this test's server, including its port, used whenever AppHost or a preference
     * must reach it.
     */
    private lateinit var url: String

    @Before
    fun setUp() {
        server = StubServer()
        url = server.start()
        AppHost.start()
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    @Test
    fun firstStartAsksForTheServerUrl() {
        // No server URL is set yet, so the splash screen must hand over to ServerUrlActivity.
        launch(SplashScreenActivity::class.java)
        val serverUrl = follow(ServerUrlActivity::class.java)
        serverUrl.findViewById<TextView>(R.id.display_mode_change_text).performClick()
        serverUrl.findViewById<EditText>(R.id.serverUrlSetupInput).setText("social.acme.example")
        serverUrl.findViewById<Button>(R.id.continueToLoginButton).performClick()
        follow(LoginActivity::class.java)
        assertEquals("https://social.acme.example", SharedPreferenceManager.getServerUrlPref(serverUrl))
    }

    @Test
    fun signInWithUserAndPassword() {
        // Sign-in happens through the login screen's fields and button, so the whole login request
        // runs against the server.
        val login = openLogin()
        signIn(login, "jo", "jo-pass")
        follow(HomeActivity::class.java)
    }

    @Test
    fun signInStartsTheUsageTrackingSessionAndTracksEvents() {
        val login = openLogin()
        // The visitor ID is still null before sign-in, so the IDs checked below can only come from
        // signing in.
        assertEquals(null, Pendo.visitorId)
        signIn(login, "jo", "jo-pass")
        follow(HomeActivity::class.java)
        assertEquals("103" to "7", Pendo.visitorId to Pendo.accountId)
        // The tracked login tap is checked through the log lines written under the Pendo tag.
        assertTrue(ShadowLog.getLogsForTag("Pendo").any { it.msg.startsWith("track tapped login") })
    }

    @Test
    fun homeOpensWhenTheSupportChatCannotStart() {
        val login = openLogin()
        // Points the chat library at a local address other than the test server, so sign-in
        // succeeds while the support chat cannot start.
        LannoDexUserPreference.getInstance(login).serverOverrideUrl = "http://127.0.0.1:9"
        signIn(login, "alex", "alex-pass")
        follow(HomeActivity::class.java)
    }

    @Test
    fun signInWithMfaCode() {
        val login = openLogin()
        signIn(login, "sam", "sam-pass")
        // This user's sign-in stops at code verification instead of going straight to
        // HomeActivity.
        val verification = follow(CodeVerificationActivity::class.java)
        verification.findViewById<EditText>(R.id.verCodeInputEditText).setText("246810")
        verification.findViewById<Button>(R.id.verifyButton).performClick()
        follow(HomeActivity::class.java)
    }

    @Test
    fun mfaCodeRetryAfterAWrongOneSignsIn() {
        val login = openLogin()
        signIn(login, "sam", "sam-pass")
        val verification = follow(CodeVerificationActivity::class.java)
        val code = verification.findViewById<EditText>(R.id.verCodeInputEditText)
        val error = verification.findViewById<TextView>(R.id.verCodeErrorTextView)
        code.setText("111111")
        verification.findViewById<Button>(R.id.verifyButton).performClick()
        // The wrong code must show the error before the retry; the retry then goes through the
        // same screen.
        await("the error") { error.visibility == View.VISIBLE }
        assertEquals(verification.getString(R.string.ver_code_error_text), error.text.toString())
        code.setText("246810")
        verification.findViewById<Button>(R.id.verifyButton).performClick()
        follow(HomeActivity::class.java)
    }

    @Test
    fun homeBadgesAnUnreadSupportReply() {
        (openHomeSignedIn("sam").findViewById<View>(R.id.iconSupportBadgeCount).parent as View).performClick()
        follow(ConversationActivity::class.java)
        // Support writes to the signed-in chat user (the chat's welcome event), then the app starts again.
        val chatUser = LannoDexUserPreference.getInstance(AppHost.app)
        // The chat user's ID and password go into the welcome event as userId and token, so the
        // server addresses this event to that user.
        val welcome = JSONObject().put("userId", chatUser.userId).put("token", chatUser.password).toString()
        OkHttpClient().newCall(Request.Builder().url("$url/event/welcome/company/acme/app/acme-support")
                .post(RequestBody.create(MediaType.parse("application/json"), welcome)).build()).execute().close()
        // Home is opened again after the event, so the badge count comes from a fresh start and
        // not from the screen already shown.
        val badge = openHomeSignedIn("sam").findViewById<TextView>(R.id.iconSupportBadgeCount)
        await("the badge") { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = openLogin()
        signIn(login, "jo", "not-the-password")
        val error = login.findViewById<TextView>(R.id.error_msg_view)
        await("the error") { error.visibility == View.VISIBLE }
        // The error text must be the unauthorized string and not some other failure message.
        assertEquals(login.getString(R.string.unauthorized), error.text.toString())
    }

    @Test
    fun homeShowsTheQueuesWithTheirCounts() {
        val home = openHomeSignedIn("alex")
        val queues = home.findViewById<LinearLayout>(R.id.homeScreenQueuesList)
        await("the queues") { queues.childCount > 0 }
        // Each queue row becomes a label-to-count pair, so the check ignores row order and needs
        // every queue and count to match.
        val rows = (0 until queues.childCount).associate { i ->
            val row = queues.getChildAt(i)
            row.findViewById<TextView>(R.id.menuCountItemText).text.toString() to
                    row.findViewById<TextView>(R.id.menuCountItemCount).text.toString()
        }
        assertEquals(mapOf("Assigned" to "1", "Needs Attention" to "1", "Pending" to "2",
                "Needs approval" to "0", "Watching" to "2"), rows)
    }

    @Test
    fun logoutReturnsToSignIn() {
        val home = openHomeSignedIn("jo")
        val drawer = home.findViewById<ListView>(R.id.homeDrawerList)
        // The logout row is found by rendering each adapter row and matching its text; the safe
        // call skips rows that have no text item.
        val logout = (0 until drawer.adapter.count).first { drawer.adapter.getView(it, null, drawer)
                .findViewById<TextView>(R.id.menuTextItemText)?.text == home.getString(R.string.logout_text) }
        drawer.performItemClick(null, logout, logout.toLong())
        follow(LoginActivity::class.java)
        // Besides returning to sign-in, logout must record itself in the preferences.
        assertEquals(true, SharedPreferenceManager.loggedOut(home))
    }

    @Test
    fun pushNotificationOpensTheAppAtItsConversation() {
        // Signs in through AppHost without the screens, so only the push path is under test.
        signedIn("alex")
        push(Intent().putExtra("caseId", "1004").putExtra("title", "NEW_MESSAGE")
                .putExtra("body", "A customer replied on 1004"))
        push(Intent().putExtra("dashboardId", "d-ops").putExtra("dashboardAlert", "true")
                .putExtra("title", "Dashboard alert").putExtra("alertDescription", "Open conversations above 5"))
        val notifications = shadowOf(AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Both pushes must produce a notification before any is tapped; the service may post them
        // asynchronously.
        await("both notifications") { notifications.allNotifications.size == 2 }
        // Each notification is tapped in turn, and opens its own target.
        val taps = notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntent }
        // The service has turned caseId into a CONVERSATION_ID extra, so this picks the
        // conversation notification.
        launch(SplashScreenActivity::class.java, taps.single { it.hasExtra("CONVERSATION_ID") })
        follow(HomeActivity::class.java)
        // The tap goes through the splash and home screens before the detail screen opens with
        // conversation 1004.
        val detail = follow(ConversationDetailActivity::class.java)
        assertEquals(1004L, detail.intent.getLongExtra("CONVERSATION_ID", 0))
        launch(SplashScreenActivity::class.java, taps.single { it.hasExtra("dashboardId") })
        follow(HomeActivity::class.java)
        val widgets = follow(WidgetViewActivity::class.java)
        assertEquals("d-ops", widgets.intent.getStringExtra("dashboardId"))
    }

    private fun push(data: Intent) {
        // The action platform push messages arrive with, set so the service handles the intent as
        // an incoming message.
        data.action = "com.google.android.c2dm.intent.RECEIVE"
        Robolectric.buildService(FirebaseNotificationService::class.java, data).create().startCommand(0, 1)
    }

    /** From the launcher with the server set by its preference (the URL screen keeps no port). */
    private fun openLogin(): LoginActivity {
        AppHost.pointAt(url)
        launch(SplashScreenActivity::class.java)
        val login = follow(LoginActivity::class.java)
        // The sign-in screen resets the session, publishing server included.
        SharedPreferenceManager.setReachServerUrlPref(login, url)
        return login
    }

    /**
     * Only fills the fields and clicks; callers wait for the result with follow or await.
     */
    private fun signIn(login: LoginActivity, user: String, password: String) {
        login.findViewById<EditText>(R.id.loginUsernameInput).setText(user)
        login.findViewById<EditText>(R.id.loginPasswordInput).setText(password)
        login.findViewById<Button>(R.id.loginButton).performClick()
    }

    private fun signedIn(user: String) {
        AppHost.pointAt(url)
        AppHost.signIn(server, user)
    }

    private fun openHomeSignedIn(user: String): HomeActivity {
        // AppHost must target this test's server before it signs in and opens home.
        AppHost.pointAt(url)
        return AppHost.home(server, user)
    }
}
