package sdk.pendo.io.restore

import android.view.View

/**
 * Stand-in for the Pendo SDK's focus restorer (vendor-only SDK): hands focus from the focused view
 * to the capture view, and gives it back to that view once the capture loses it.
 */
object FocusRestorer {
    @JvmStatic
    fun restoreFocus(lastFocusedView: View, captureView: View) {
        captureView.requestFocus()
        captureView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                captureView.onFocusChangeListener = null
                lastFocusedView.requestFocus()
            }
        }
    }
}
