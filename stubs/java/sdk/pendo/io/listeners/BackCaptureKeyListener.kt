package sdk.pendo.io.listeners

import android.view.View
import android.view.ViewTreeObserver
import sdk.pendo.io.views.custom.PendoBackCapture

/**
 * Stand-in for the Pendo SDK's focus listener (vendor-only SDK): when focus leaves the screen
 * altogether, the capture view takes it back.
 */
class BackCaptureKeyListener(private val capture: PendoBackCapture) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus == null) {
            capture.requestFocus()
        }
    }
}
