package com.melvetro.socialweb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TabHost
import com.lannodex.core.api.account.user.LannoDexUserPreference
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.session.SplashScreenActivity
import com.melvetro.socialwebanalytics.di.AnalyticsAppInjectModule
import com.scottyab.rootbeer.RootBeer
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import stubserver.StubServer

/**
 * Does the Android host's part for the tests and the start command, and no more: creates the
 * manifest's content providers, runs the main looper, and starts each activity the app asks for.
 */
object AppHost {

    val app: LSWApplication
        get() = RuntimeEnvironment.getApplication() as LSWApplication

    /** Android creates the manifest's providers at start; Robolectric leaves that to the host. */
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** The settings that point the app at a server: company, publishing and support-chat hosts. */
    fun pointAt(url: String) {
        SharedPreferenceManager.setServerUrlPref(app, url)
        SharedPreferenceManager.setReachServerUrlPref(app, url)
        LannoDexUserPreference.getInstance(app).serverOverrideUrl = url
    }

    /** Signed in as the stand-in server's user, as a finished sign-in leaves the settings. */
    fun signIn(server: StubServer, user: String) {
        SharedPreferenceManager.setUsernamePref(app, user)
        SharedPreferenceManager.setAuthTokenPref(app, server.store().session(user))
    }

    /** Signed in and started from the launcher, which loads the caches the screens read. */
    fun home(server: StubServer, user: String): HomeActivity {
        signIn(server, user)
        val earlier = app.cacheManager?.cacheInfo
        launch(SplashScreenActivity::class.java)
        // A late reply to an earlier start can move the splash on to home before this user's caches are in.
        await("$user's caches") { app.cacheManager?.cacheInfo.let { it != null && it !== earlier } }
        return follow(HomeActivity::class.java)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private var current: ActivityController<out Activity>? = null

    /** Starts an activity as the top one; the one below is paused and stopped, or destroyed if finishing. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        current?.let { below -> if (below.get().isFinishing) below.pause().stop().destroy() else below.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        current = controller
        return controller.get()
    }

    /** The user leaves the app from the top activity (home button) and comes back to it. */
    fun leaveAndReturn(whileAway: () -> Unit = {}) {
        current!!.pause().stop()
        whileAway()
        current!!.restart().start().resume()
        idle()
    }

    /** Waits for the app to start an activity of the given class, skipping others, and starts it. */
    fun <T : Activity> follow(cls: Class<T>): T {
        var intent: Intent? = null
        await("${cls.simpleName} to be started") {
            intent = nextStarted()
            while (intent != null && intent!!.component?.className != cls.name) intent = nextStarted()
            intent != null
        }
        return launch(cls, intent!!)
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Graphs built per test keep process-wide singletons; a new application gets fresh ones. */
    fun reset() {
        for (name in listOf("analyticsModuleRepoLoadManagerSingleton", "analyticsSessionManagerSingleton",
                "analyticsWorkqueueRepoSingleton", "dashboardRepoSingleton")) {
            clearStatic(AnalyticsAppInjectModule::class.java, name)
        }
        clearStatic(LSWCommonInjectModule::class.java, "busSingleton")
        current = null
    }

    private fun clearStatic(cls: Class<*>, name: String) {
        val field = cls.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, null)
    }

    /**
     * A TabHost as on a device: the framework's own code, which finds the tab row and content among
     * its children (Robolectric's stand-in finds them only when the view's context is an activity,
     * and a sheet's, a dialog's, is not), with tab specs that build their own indicators.
     */
    @Implements(TabHost::class)
    class DeviceTabHost : ShadowViewGroup()

    @Implements(TabHost.TabSpec::class)
    class DeviceTabSpec

    /** The emulated device has no su binary; RootBeer would otherwise find the host's. */
    @Implements(RootBeer::class)
    class UnrootedDevice {
        @Implementation
        fun isRooted(): Boolean = false
    }
}
