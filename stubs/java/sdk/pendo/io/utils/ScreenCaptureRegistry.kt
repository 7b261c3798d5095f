package sdk.pendo.io.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import sdk.pendo.io.callbacks.ScreenCaptureCallback

/**
 * Stand-in for the Pendo SDK's screen-capture registry (vendor-only SDK): draws the activity's window
 * into a bitmap on the main thread and hands it to the callback. A window not laid out yet gives
 * nothing.
 */
object ScreenCaptureRegistry {
    @JvmStatic
    fun register(activity: Activity, callback: ScreenCaptureCallback) {
        activity.runOnUiThread {
            val root = activity.window.decorView
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                callback.onBitmapCaptured(bitmap)
            }
        }
    }
}
