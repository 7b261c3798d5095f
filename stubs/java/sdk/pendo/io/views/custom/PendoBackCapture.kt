package sdk.pendo.io.views.custom

import android.content.Context
import android.view.View

/**
 * Stand-in for the Pendo SDK's back-key capture view (vendor-only SDK): an empty view that can hold
 * focus, so it sees the key events of the screen it is attached to.
 */
class PendoBackCapture(context: Context) : View(context) {
    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
