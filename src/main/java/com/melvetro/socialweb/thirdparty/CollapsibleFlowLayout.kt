/*
 * Tracks every view that is added and can detach all but those that fit in the first two rows,
 * keeping the rest to reattach later. The limit is collapsableViewCount, which FlowLayout
 * recomputes on each measure pass. Once both buttons are set, the collapse and expand buttons
 * switch the state, and their visibility is refreshed after each change.
 */
package com.melvetro.socialweb.thirdparty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R

class CollapsibleFlowLayout : FlowLayout {

    private var collapseButton: View? = null
    private var expandButton: View? = null
    private var state: ExpandState = ExpandState.EXPAND
    /**
     * Every view ever added, in insertion order, including views detached while collapsed; only
     * reset() empties it.
     */
    private val collapsableViews = LinkedHashSet<View>()

    private val isCollapsed: Boolean
        get() = state == ExpandState.COLLAPSE

    private val isCollapsible: Boolean
        get() = collapsableViews.size > collapsableViewCount

    // Iterator positioned past the first collapsableViewCount views
    private val collapsableViewsIter: MutableIterator<View>
        get() {
            // Callers check isCollapsible first, so the set holds more than collapsableViewCount
            // views and these next() calls cannot run out.
            val iter = collapsableViews.iterator()
            for (i in 0 until collapsableViewCount) {
                iter.next()
            }
            return iter
        }

    private enum class ExpandState {
        COLLAPSE, EXPAND
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun collapse() {
        if (isCollapsible) {
            state = ExpandState.COLLAPSE

            // remove all but the first collapsableViewCount views
            val iter = collapsableViewsIter
            while (iter.hasNext()) {
                // super.removeView detaches the view from the layout but leaves it in
                // collapsableViews, so expand can put it back.
                super.removeView(iter.next())
            }
            refreshButtons()
        }
    }

    private fun expand() {
        if (isCollapsible) {
            state = ExpandState.EXPAND

            // add back the views past the first collapsableViewCount views
            val iter = collapsableViewsIter
            while (iter.hasNext()) {
                // super.addView bypasses the override below, so the views go back at the end of
                // the child list in their original order without touching state or tracking.
                super.addView(iter.next())
            }
            refreshButtons()
        }
    }

    private fun postRefreshButtons() {
        post(Runnable { this.refreshButtons() })
    }

    private fun refreshButtons() {
        val collapse = this.collapseButton
        val expand = this.expandButton

        if (collapse != null && expand != null) {
            // If there's more child views, adjust, otherwise hide
            val collapsable = collapsableViews.size > 0 && isCollapsible
            if (collapsable) {
                collapse.visibility = if (isCollapsed) View.GONE else View.VISIBLE
                expand.visibility = if (isCollapsed) View.VISIBLE else View.GONE
                if (expand is TextView) {
                    // Shows how many views are hidden; for example, 10 tracked views with 6
                    // fitting in two rows gives 4.
                    expand.text = context.getString(R.string.more_count_text, collapsableViews.size - collapsableViewCount)
                }
            } else {
                collapse.visibility = View.GONE
                expand.visibility = View.GONE
            }
        }
    }

    override fun addView(child: View) {
        // While collapsed, a new view is attached only if fewer than collapsableViewCount children
        // are attached; otherwise it is only tracked for a later expand.
        if (state == ExpandState.EXPAND || childCount < collapsableViewCount) {
            super.addView(child)
        }
        collapsableViews.add(child)
        // Posted so the button state is computed in a later UI-thread message instead of in the
        // middle of adding.
        postRefreshButtons()
    }

    fun reset() {
        collapsableViews.clear()
        removeAllViews()
        state = ExpandState.EXPAND
        refreshButtons()
    }

    override fun removeAllViews() {
        super.removeAllViews()
    }

    override fun removeView(view: View) {
        super.removeView(view)
    }

    fun setCollapseButton(collapseButton: View?) {
        this.collapseButton = collapseButton
        if (collapseButton != null) {
            collapseButton.setOnClickListener { view -> collapse() }
        }
    }

    fun setExpandButton(expandButton: View?) {
        this.expandButton = expandButton
        if (expandButton != null) {
            expandButton.setOnClickListener { view -> expand() }
        }
    }
}
