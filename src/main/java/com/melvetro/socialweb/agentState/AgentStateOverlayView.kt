/*
 * A FrameLayout that inflates the same overlay layout the fragment uses into itself. The
 * two-argument constructor delegates with defStyleAttr 0, so each construction path inflates the
 * layout exactly once.
 */
package com.melvetro.socialweb.agentState

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.melvetro.socialweb.R

class AgentStateOverlayView : FrameLayout {
    constructor(context: Context) : super(context) {
        FrameLayout.inflate(getContext(), R.layout.fragment_agent_state_overlay, this)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(getContext(), R.layout.fragment_agent_state_overlay, this)
    }
}
