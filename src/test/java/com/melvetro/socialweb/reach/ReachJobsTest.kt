/*
 * Runs two publishing jobs inside the Robolectric application with a signed-in user and a
 * StubServer: a reminder alarm that becomes a notification, and the screen that explains why
 * publishing is off. setUp starts the server, points the app at its address and signs in, in that
 * order, before any test code runs. tearDown stops the server and resets the app, so the next test
 * starts fresh.
 */
package com.melvetro.socialweb.reach

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Publishing jobs that need no signed-in home screen, through the app's classes against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class)
class ReachJobsTest {
    private lateinit var server: StubServer
    private val app get() = AppHost.app

    @Before
    fun setUp() {
        server = StubServer()
        AppHost.start()
        AppHost.pointAt(server.start())
        // Signing in comes after pointAt, so the sign-in goes to this server.
        AppHost.signIn(server, "alex")
        // A user who has allowed notifications: the screens do not ask again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    @Test
    fun alarmNotificationOpensTheApp() {
        // These extras are the values later read back from the notification and from its tap
        // intent.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("instanceId", "inst-1")
                .putExtra("postTitle", "Weekend hike tips").putExtra("postDescription", "Time to post on Instagram"))
        // Lets the broadcast be delivered, so the receiver's service start is recorded before it
        // is read.
        AppHost.idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component!!.className)

        // Robolectric records the service start without running it, so the service is built and
        // onHandleIntent is called directly with the same intent.
        Robolectric.buildService(AlarmService::class.java, started).create().get().onHandleIntent(started)
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Weekend hike tips", shadowOf(notification).contentTitle.toString())
        // savedIntent is the intent held by the notification's PendingIntent; it must open
        // SplashScreenActivity and carry the instanceId through.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)
        assertEquals("inst-1", tap.getStringExtra("instanceId"))
    }

    @Test
    fun killSwitchMessageShowsWhyPublishingIsDisabled() {
        // Set on the server before the screen is built, so any status request sees publishing as
        // disabled.
        server.store().setPublishingDisabled(true)
        val controller = Robolectric.buildActivity(KillSwitchMessageActivity::class.java).setup()
        val screen = controller.get()
        // The status is requested and waited for, because the message depends on the reply
        // arriving.
        screen.publishingStatusRepo.requestDisabledStatus()
        await("the publishing status") { screen.publishingStatusRepo.isPublishingDisabled }
        // Pause and resume run the screen's resume path again after the status has arrived.
        controller.pause().resume()
        assertEquals("Publishing is paused for maintenance.", screen.findViewById<TextView>(R.id.kill_switch_message).text.toString())
    }
}
