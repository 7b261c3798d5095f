// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A chart with an x axis of labels and a value axis on the left: works out the content area and
 * the value range, draws the grid, the axes and their labels, and leaves the data to subclasses.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    /**
     * This stub never draws the right axis, whatever is set on it, while MPAndroidChart draws it
     * as a second value axis unless it is disabled.
     */
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected int mMaxVisibleCount = 100;

    protected final RectF mContent = new RectF();
    protected float mAxisMin;
    protected float mAxisMax;
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    public BarLineChartBase(Context context) {
        super(context);
        mDensity = init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = init();
    }

    private float init() {
        float density = getResources().getDisplayMetrics().density;
        mXAxis.setTextColor(Color.BLACK);
        mLabelPaint.setTextSize(10f * density);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(density);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextSize(9f * density);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        return density;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * The flag is only stored, since this stub has no touch handling. In MPAndroidChart it makes a
     * pinch gesture scale both axes at once.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * The flag is only stored, since this stub has no touch handling. In MPAndroidChart a double
     * tap zooms the chart in while this is enabled.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Values are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Axis range: from 0 (or below the smallest negative value) to above the largest value. */
    protected void calcMinMax() {
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        float range = Math.abs(yMax - Math.min(0f, yMin));
        if (range == 0f) {
            range = 1f;
        }
        mAxisMin = yMin < 0f ? yMin - range * mAxisLeft.getSpaceBottom() / 100f : 0f;
        mAxisMax = Math.max(yMax, 0f) + range * mAxisLeft.getSpaceTop() / 100f;
        if (mAxisMax <= mAxisMin) {
            mAxisMax = mAxisMin + 1f;
        }
    }

    protected float getYPixel(float value) {
        return mContent.bottom - (value - mAxisMin) / (mAxisMax - mAxisMin) * mContent.height();
    }

    /** Horizontal centre of the x index. */
    protected abstract float getXPixel(int xIndex);

    protected int getEntryCount() {
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        float pad = 8f * mDensity;
        float textHeight = mLabelPaint.getTextSize();
        float labelWidth = 0f;
        String[] yLabels = yLabels();
        float[] yValues = yValues();
        if (mAxisLeft.isEnabled()) {
            applyStyle(mLabelPaint, mAxisLeft.getTextColor(), mAxisLeft.getTypeface());
            for (String label : yLabels) {
                labelWidth = Math.max(labelWidth, mLabelPaint.measureText(label));
            }
        }
        mContent.set(pad + labelWidth + (labelWidth > 0 ? pad : 0f), pad + textHeight / 2f, getWidth() - pad,
                getHeight() - pad - (mXAxis.isEnabled() ? textHeight + pad : 0f));
        if (mContent.width() <= 0f || mContent.height() <= 0f) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yValues.length; i++) {
                float y = getYPixel(yValues[i]);
                canvas.drawText(yLabels[i], mContent.left - pad, y + textHeight / 3f, mLabelPaint);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mGridPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            drawXLabels(canvas, textHeight, pad);
        }
        drawData(canvas);
    }

    private void drawXLabels(Canvas canvas, float textHeight, float pad) {
        applyStyle(mLabelPaint, mXAxis.getTextColor(), mXAxis.getTypeface());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        List<String> xVals = mData.getXVals();
        int skip = mXAxis.getLabelsToSkip();
        if (!mXAxis.isLabelsToSkipCustom()) {
            float widest = 0f;
            for (String label : xVals) {
                widest = Math.max(widest, mLabelPaint.measureText(label == null ? "" : label));
            }
            float space = widest + mXAxis.getSpaceBetweenLabels() * mLabelPaint.measureText("h");
            float step = xVals.size() > 1 ? Math.abs(getXPixel(1) - getXPixel(0)) : space;
            skip = step <= 0f ? 0 : (int) Math.ceil(space / step) - 1;
        }
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float y = bottom ? mContent.bottom + pad + textHeight * 0.8f : mContent.top - pad;
        for (int i = 0; i < xVals.size(); i += skip + 1) {
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            float x = getXPixel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, mLabelPaint);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(getXPixel(i), mContent.top, getXPixel(i), mContent.bottom, mGridPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float axisY = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mGridPaint);
        }
    }

    /**
     * The labels split the range into equal steps from the axis minimum to the axis maximum.
     * MPAndroidChart instead rounds the step to a significant figure, so its labels fall on round
     * numbers.
     */
    private float[] yValues() {
        if (mAxisLeft.isShowOnlyMinMaxEnabled()) {
            return new float[] {mAxisMin, mAxisMax};
        }
        int count = mAxisLeft.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = mAxisMin + (mAxisMax - mAxisMin) * i / (count - 1);
        }
        return values;
    }

    private String[] yLabels() {
        float[] values = yValues();
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = mAxisLeft.getValueFormatter().getFormattedValue(values[i]);
        }
        return labels;
    }

    protected static void applyStyle(Paint paint, int color, android.graphics.Typeface typeface) {
        paint.setColor(color);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    /** Whether values are written next to the data. */
    protected boolean drawValuesAllowed(DataSet<? extends Entry> set) {
        return set.isDrawValuesEnabled() && getEntryCount() < mMaxVisibleCount;
    }

    protected abstract void drawData(Canvas canvas);
}
