package notifications

import android.content.Context
import com.melvetro.socialweb.common.ItemListAdapter
import com.melvetro.socialweb.common.ListItemBinder

/**
 * Notification settings list: header rows and toggle rows.
 */
class NotificationAdapter(context: Context?, items: MutableList<ListItemBinder>) : ItemListAdapter(context, items)
