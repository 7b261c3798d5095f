// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A view that draws its data on a Canvas, or a text while it has none, and reports taps on a
 * value to its listener.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    /** Share of the x range drawn so far, below 1 while animating. */
    protected float mPhaseX = 1f;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * density);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(9f * density);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mLegend.computeLegend(data);
    }

    public T getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getDataSetCount() == 0 || mData.getXValCount() == 0;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    /** Draws the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription.length() > 0) {
            canvas.drawText(mDescription, getWidth() - 10f, getHeight() - 10f, mDescPaint);
        }
    }

    /** Draws axes and data; called only when there is data. */
    protected abstract void drawChart(Canvas canvas);

    /** The x index under a horizontal position, or -1 outside the data. */
    protected abstract int getXIndexAt(float x);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        // Only a lifted finger is handled, as a tap. The library's line chart also drags and
        // pinch-zooms, which this stub never does.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectValueAt(getXIndexAt(event.getX()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Highlights the first data set's entry at the x index and tells the listener, or tells it
     * that nothing is selected.
     */
    protected void selectValueAt(int xIndex) {
        mHighlight = null;
        Entry entry = null;
        int dataSetIndex = -1;
        if (xIndex >= 0) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
                Entry e = set.isHighlightEnabled() ? set.getEntryForXIndex(xIndex) : null;
                if (e != null) {
                    entry = e;
                    dataSetIndex = i;
                    break;
                }
            }
        }
        if (entry != null) {
            mHighlight = new Highlight(xIndex, dataSetIndex);
        }
        invalidate();
        if (mSelectionListener != null) {
            if (entry != null) {
                mSelectionListener.onValueSelected(entry, dataSetIndex, mHighlight);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
    }
}
