package com.lannodex.core.ui;

import android.content.res.Resources;

/**
 * Stand-in for the support-chat SDK's dimension helper (SDK core not served).
 */
public class DimensionsUtils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
