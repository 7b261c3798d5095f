/*
 * Supplies type id 0 and the header layout through the list's binder contract and fills the two
 * text views on bind. NotificationRow uses type 1, so the two kinds of row stay distinct.
 */
package notifications

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ListItemBinder

/**
 * Section header of the notification settings list: a title and a subtitle.
 */
class HeaderItem(private val title: String, private val subtitle: String) : ListItemBinder {
    override fun getItemTypeId(): Int = 0

    override fun getLayoutId(): Int = R.layout.notification_header_item

    /**
     * The context parameter is unused, and a null view throws at the !!.
     */
    override fun bindView(context: Context?, view: View?) {
        view!!.findViewById<TextView>(R.id.notificationHeaderTitle).text = title
        view.findViewById<TextView>(R.id.notificationHeaderSubtitle).text = subtitle
    }
}
