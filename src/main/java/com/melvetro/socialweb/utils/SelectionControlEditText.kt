package com.melvetro.socialweb.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text to control what range the cursor can move within.
 */
class SelectionControlEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * The minimal start position for the cursor to move into,
     * counted from the beginning of the text
     */
    var minStart: Int = 0

    /**
     * A selection starting before minStart collapses to a cursor at minStart, clamped to the text
     * length. For example, minStart 5 on a 3-character text puts the cursor at 3. In that case
     * super is skipped.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selStart < minStart) {
            if (minStart > text!!.length) {
                setSelection(text!!.length)
            } else {
                setSelection(minStart)
            }
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
