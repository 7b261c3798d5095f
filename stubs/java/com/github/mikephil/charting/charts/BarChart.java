// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws one bar per x index, stacked segments bottom up, data sets side by side in a group.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = true;
    private boolean mDrawValueAboveBar = true;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    private float slotWidth() {
        return mContent.width() / Math.max(1, mData.getXValCount());
    }

    @Override
    protected float getXPixel(int xIndex) {
        return mContent.left + slotWidth() * (xIndex + 0.5f);
    }

    @Override
    protected int getXIndexAt(float x) {
        if (mData.getXValCount() == 0 || x < mContent.left || x > mContent.right) {
            return -1;
        }
        return Math.min(mData.getXValCount() - 1, (int) ((x - mContent.left) / slotWidth()));
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = Math.max(1, mData.getDataSetCount());
        float groupWidth = slotWidth() * 0.8f;
        float barWidth = groupWidth / sets;
        float zero = getYPixel(Math.max(mAxisMin, 0f));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (BarEntry e : set.getYVals()) {
                float left = getXPixel(e.getXIndex()) - groupWidth / 2f + barWidth * s;
                float right = left + barWidth;
                if (mDrawBarShadow) {
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mBarPaint);
                }
                float[] vals = e.getVals() != null ? e.getVals() : new float[] {e.getVal()};
                float base = 0f;
                for (int i = 0; i < vals.length; i++) {
                    float top = getYPixel(base + vals[i] * mPhaseX);
                    float bottom = getYPixel(base);
                    mBarPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mBarPaint);
                    base += vals[i] * mPhaseX;
                }
                if (mHighlight != null && mHighlight.getXIndex() == e.getXIndex() && mHighlight.getDataSetIndex() == s) {
                    mBarPaint.setColor(set.getHighLightColor());
                    mBarPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, getYPixel(base), right, zero, mBarPaint);
                    mBarPaint.setAlpha(255);
                }
                if (drawValuesAllowed(set)) {
                    float y = mDrawValueAboveBar ? getYPixel(base) - 4f * mDensity : getYPixel(base) + mValuePaint.getTextSize();
                    // The text colour is fixed here: black above the bar and white inside it. The
                    // label is also formatted by the left axis's formatter. MPAndroidChart takes
                    // both the colour and the formatter from the data set.
                    mValuePaint.setColor(mDrawValueAboveBar ? Color.BLACK : Color.WHITE);
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getVal()), (left + right) / 2f, y, mValuePaint);
                }
            }
        }
    }
}
