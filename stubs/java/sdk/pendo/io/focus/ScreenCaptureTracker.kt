package sdk.pendo.io.focus

import android.os.SystemClock

/**
 * Stand-in for the Pendo SDK's screen-capture tracker (vendor-only SDK): counts the captures
 * started and remembers when the last one began.
 */
object ScreenCaptureTracker {
    @JvmStatic
    var capturesStarted: Int = 0
        private set

    @JvmStatic
    var lastStartedAt: Long = 0
        private set

    @JvmStatic
    @Synchronized
    fun startTracking() {
        capturesStarted++
        lastStartedAt = SystemClock.elapsedRealtime()
    }
}
