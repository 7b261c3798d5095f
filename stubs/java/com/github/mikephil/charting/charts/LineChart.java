// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a line through its entries, filled down to the axis when asked.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPixel(int xIndex) {
        int count = Math.max(1, mData.getXValCount() - 1);
        return mContent.left + mContent.width() * xIndex / count;
    }

    @Override
    protected int getXIndexAt(float x) {
        int count = mData.getXValCount();
        if (count == 0 || x < mContent.left - 1f || x > mContent.right + 1f) {
            return -1;
        }
        return Math.round((x - mContent.left) / mContent.width() * Math.max(1, count - 1));
    }

    @Override
    protected void drawData(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        int lastIndex = (int) Math.floor((mData.getXValCount() - 1) * mPhaseX);
        for (LineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            Path fill = new Path();
            Entry first = null;
            Entry last = null;
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    break;
                }
                float x = getXPixel(e.getXIndex());
                float y = getYPixel(e.getVal());
                if (first == null) {
                    line.moveTo(x, y);
                    fill.moveTo(x, getYPixel(Math.max(mAxisMin, 0f)));
                    first = e;
                } else {
                    line.lineTo(x, y);
                }
                fill.lineTo(x, y);
                last = e;
            }
            if (first == null) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                fill.lineTo(getXPixel(last.getXIndex()), getYPixel(Math.max(mAxisMin, 0f)));
                fill.close();
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(85);
                canvas.drawPath(fill, mFillPaint);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(line, mLinePaint);
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    break;
                }
                float x = getXPixel(e.getXIndex());
                float y = getYPixel(e.getVal());
                if (set.isDrawCirclesEnabled()) {
                    mFillPaint.setColor(set.getColor());
                    mFillPaint.setAlpha(255);
                    canvas.drawCircle(x, y, 3f * mDensity, mFillPaint);
                }
                if (drawValuesAllowed(set)) {
                    mValuePaint.setColor(set.getColor());
                    // Values take the left axis's formatter here, unlike the library, which
                    // formats drawn values with the data set's own value formatter.
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getVal()), x, y - 5f * mDensity, mValuePaint);
                }
            }
            if (mHighlight != null && set.isDrawHighlightIndicatorsEnabled()
                    && mData.getDataSetByIndex(mHighlight.getDataSetIndex()) == set) {
                mLinePaint.setColor(set.getHighLightColor());
                mLinePaint.setStrokeWidth(mDensity);
                float x = getXPixel(mHighlight.getXIndex());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
        }
    }
}
