/*
 * Converts between density-independent pixels and physical pixels using the display metrics of the
 * given Resources.
 */
package app.util

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

class DimensionUtils {
    companion object {
        fun dpToPx(dp: Int, resources: Resources): Int{
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        }

        /**
         * The scale is densityDpi / 160 (DENSITY_DEFAULT), so at 480 dpi, 30 px gives 30 / 3 = 10
         * dp. dpToPx instead truncates its float result to Int.
         */
        fun pxToDp(px: Int, resources: Resources): Float {
            val densityDpi = resources.displayMetrics.densityDpi
            return px / (densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
        }
    }
}
