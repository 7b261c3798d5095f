/*
 * Scales sizes by the display density of the given Resources.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ConvertToDp {
    public static int convertPixelsToDp(int px, Resources resources) {
        // applyDimension with COMPLEX_UNIT_DIP treats px as a dip value and returns pixels, e.g.
        // 10 at density 2.0 gives 20; the float result is truncated.
        int conv = TypedValue.COMPLEX_UNIT_DIP;
        return (int) TypedValue.applyDimension(conv, px, resources.getDisplayMetrics());
    }

    public static float convertPxToDp(int px, Resources resources) {
        // Divides by the density relative to the 160 dpi baseline, e.g. 320 at 320 dpi gives 160.
        return px / (resources.getDisplayMetrics().densityDpi / 160f);
    }
}
