/*
 * Looks up the actionBarSize attribute in the context's theme and converts it to pixels using the
 * display metrics, or returns null when the theme lacks it.
 */
package app.util

import android.content.Context
import android.util.TypedValue

import sdk.pendo.io.R

class ActionBarUtils {
    companion object {

        fun getActionBarHeight(context: Context): Int? {
            var actionBarHeight: Int? = null
            val actionBarSize = TypedValue()
            if (context.theme.resolveAttribute(R.attr.actionBarSize, actionBarSize, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(actionBarSize.data, context.resources.displayMetrics)
            }
            return actionBarHeight
        }

    }
}
