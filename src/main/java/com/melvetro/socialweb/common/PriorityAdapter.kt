/*
 * Adds priority styling to the selectable list: after the base class binds the text and selection
 * state, each row's text gets a background drawable tinted with its priority's color, and a second
 * label shows the priority's string resource. The item string is turned into a priority through
 * Priority.fromName.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.Priority

class PriorityAdapter(context: Context?, list: List<String>?, integer: Int?, i: Int
) : SelectableListAdapter(context, list, integer, i) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        val priority = Priority.fromName(getItem(position))
        val textView = view.findViewById<TextView>(R.id.selectorListItemText)
        // mutate() gives this row its own drawable state, so setting its color does not change
        // other users of the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.conv_priority_background_big)?.mutate() as GradientDrawable
        drawable.setColor(ContextCompat.getColor(context, priority.priorityColor))
        textView.background = drawable

        val priorityButton = view.findViewById<TextView>(R.id.priorityLabelView)
        priorityButton.setText(priority.priorityStringId)

        return view
    }
}
