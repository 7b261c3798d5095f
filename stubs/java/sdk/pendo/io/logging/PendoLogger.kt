package sdk.pendo.io.logging

import android.util.Log

/**
 * Stand-in for the Pendo SDK's logger (vendor-only SDK): errors and warnings go to the Android log
 * under the tag "Pendo".
 */
object PendoLogger {
    private const val TAG = "Pendo"

    @JvmStatic
    fun e(throwable: Throwable, message: String? = throwable.message) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable, message: String?) {
        Log.w(TAG, message, throwable)
    }
}
