/*
 * Launches the splash screen, then repeatedly takes the next intent the app starts and launches it
 * through AppHost, until three seconds pass with none. The last screen launched is drawn into a
 * bitmap in native graphics mode and saved as a PNG. The stub server is stopped only after the
 * screenshot is written.
 */
package com.melvetro.socialweb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.melvetro.socialweb.session.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README), not a test: starts the stand-in server, points the app at it and
 * brings the app up in Robolectric from its launcher, starting each screen the app asks for; prints
 * where it stands and saves a screenshot of the screen it settles on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class, AppHost.DeviceTabHost::class, AppHost.DeviceTabSpec::class], instrumentedPackages = ["com.scottyab.rootbeer"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer()
        val url = server.start()
        println("Stand-in server at $url")
        AppHost.start()
        AppHost.pointAt(url)

        var screen: Activity = AppHost.launch(SplashScreenActivity::class.java)
        println("Screen: ${screen.javaClass.simpleName}")
        while (true) {
            val next = nextStarted() ?: break
            if (next.component == null) {
                // A system screen, such as the notification permission request: the host leaves it unanswered.
                println("System request: ${next.action}")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            screen = AppHost.launch(Class.forName(next.component!!.className) as Class<Activity>, next)
            println("Screen: ${screen.javaClass.simpleName}")
        }

        val view = screen.window.decorView
        // Uses the decor view's laid-out size, so the screen must have been laid out; a zero width
        // or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path can be set with the start.screenshot system property; the default is relative
        // to the working directory.
        val file = File(System.getProperty("start.screenshot", "target/start/screen.png"))
        file.parentFile.mkdirs()
        // The quality of 100 has no effect for PNG, which is lossless.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Settled on ${screen.javaClass.simpleName}; screenshot: ${file.absolutePath}")
        server.stop()
    }

    /** The next screen the app starts within a few seconds, or null once it has settled. */
    private fun nextStarted(): Intent? {
        // The three-second window starts afresh on each call, so the loop in start ends only after
        // three seconds with no new screen.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            AppHost.idle()
            AppHost.nextStarted()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }
}
