// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Bars of one series; stacked entries take one colour per segment.
 */
public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The largest number of segments of the entries (1 for plain bars). */
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mYVals) {
            if (e.getVals() != null) {
                size = Math.max(size, e.getVals().length);
            }
        }
        return size;
    }

    public boolean isStacked() {
        return getStackSize() > 1;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
