package sdk.pendo.io.callbacks

import android.graphics.Bitmap

/**
 * Stand-in for the Pendo SDK's screen-capture callback (vendor-only SDK): receives the bitmap of a
 * captured screen.
 */
interface ScreenCaptureCallback {
    fun onBitmapCaptured(bitmap: Bitmap)
}
