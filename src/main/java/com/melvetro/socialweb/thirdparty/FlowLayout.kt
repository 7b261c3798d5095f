/*
 * Arranges children left to right and starts a new row whenever the next child would pass the
 * right edge, leaving a fixed 20-pixel gap after each child. onMeasure must run before onLayout.
 * It measures every child and records the tallest child height plus the gap as the row height that
 * onLayout steps by. It also counts how many children fit in the first two rows, for subclasses.
 */
package com.melvetro.socialweb.thirdparty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Layout that arranges its children in rows, wrapping to a new row
 * when the next child does not fit into the available width.
 *
 */
open class FlowLayout : ViewGroup {

    private var rowHeight: Int = 0
    private var lineCount: Int = 0
    /**
     * Index of the first child that starts a third row, or childCount when everything fits in two
     * rows; set by onMeasure.
     */
    protected var collapsableViewCount: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val parentRight = right - left
        var childLeft = paddingLeft
        var childTop = paddingTop
        val sp = 20

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // Every row advances by the same rowHeight from the last measure, so all rows are
                // spaced evenly.
                if (childLeft + childWidth > parentRight) {
                    childLeft = paddingLeft
                    childTop += rowHeight
                }

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
                childLeft += childWidth + sp
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.AT_MOST

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthSize = parentWidth - paddingLeft - paddingRight
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val count = childCount

        var childLeft = paddingLeft
        var childTop = paddingTop
        val sp = 20

        var heightMode = MeasureSpec.UNSPECIFIED
        var heightSize2 = 0
        lineCount = 1
        // The first two rows will be displayed by default. Other rows will appear after clicking moreButton
        collapsableViewCount = childCount

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMode = MeasureSpec.AT_MOST
            heightSize2 = heightSize
        }
        rowHeight = 0

        // Search for the maximum measured height in each row
        for (i in 0 until count) {

            val child = getChildAt(i)
            if (child.visibility != View.GONE) {

                // Children are measured with the content width as an upper bound, so none is wider
                // than the layout.
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                        MeasureSpec.makeMeasureSpec(heightSize2, heightMode))

                val childWidth = child.measuredWidth
                rowHeight = Math.max(rowHeight, child.measuredHeight + sp)
                // Worked example with no padding, widthSize 300 and children 100 wide: children
                // start at 0 and 120, and the next would end at 340. So two fit per row, and the
                // child at index 4 opens row three, giving collapsableViewCount 4.
                if (childLeft + childWidth > widthSize) {
                    childLeft = paddingLeft
                    childTop += rowHeight
                    ++lineCount
                    if (lineCount == 3) {
                        // i is the child index, so GONE children earlier in the list are counted
                        // too.
                        collapsableViewCount = i
                    }
                }

                childLeft += childWidth + sp
            }
        }
        // expand the FlowLayout to maximum size unless the content is smaller
        var wantedHeight = heightSize
        // UNSPECIFIED takes the content height, AT_MOST takes the smaller of content and available
        // height, and EXACTLY keeps the available height minus padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            wantedHeight = childTop + rowHeight
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (childTop + rowHeight < heightSize) {
                wantedHeight = childTop + rowHeight
            }
        }

        // The measured width is always the parent size minus horizontal padding, whatever the
        // width mode; 5 pixels are added to the height.
        setMeasuredDimension(widthSize, wantedHeight + 5)
    }
}
