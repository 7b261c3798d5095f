/*
 * Shows a date header row in the list by formatting the given date into the dateSectionText view.
 * It uses view type 3 and its own layout.
 */
package app.message.view

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R
import java.util.Date

class DateSectionItem(private val date: Date) : ListItem() {
    /**
     * Every date header reports id 0, whatever its date.
     */
    override fun getItemId(): Long = 0L

    override fun bindItem(context: Context, view: View, isCompact: Boolean, isFirst: Boolean,
                          isLast: Boolean, isSelected: Boolean) {
        val dateText  = view.findViewById<TextView>(R.id.dateSectionText)
        // DateFormat.getDateFormat follows the user's locale and date settings, so the order and
        // separators of day, month and year vary by device.
        val dateForm: String = DateFormat.getDateFormat(context).format(date)
        dateText.text = dateForm
    }

    override fun getViewType(): Int = 3

    override fun getLayoutResId(): Int = R.layout.date_section_view
}
