/*
 * Shows short toasts at the default position or at the top of the screen.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class ToastHelper {
    companion object {
        fun show(ctx: Context?, text: String?)
        {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
        }

        fun showToastAtTop(barHeight: Int?, ctx: Context?, text: String?)
        {
            // The vertical offset is the bar height plus 15 pixels, so 48 gives 63, and a missing
            // height gives 0.
            val barHeight=barHeight?.plus(15)?:0
            val toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.TOP, 0, barHeight)
            toast.show()
        }
    }
}
