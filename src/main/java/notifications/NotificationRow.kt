/*
 * bindView shows the text, sets the switch from Action.isEnabled and installs a listener. A flip
 * by the user opens a progress dialog, gives it to the fragment and then calls Action.setEnabled
 * with the new state. FavoriteAction and ToggleAction are the two Action forms in this package.
 */
package notifications

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.settings.NotificationListFragment

/**
 * One notification toggle. The switch shows the action's stored state; flipping it sends the change
 * through the action and shows a progress dialog that the fragment dismisses on the response.
 */
class NotificationRow(
    private val context: Context?,
    private val text: String,
    private val action: Action,
    private val fragment: NotificationListFragment
) : ListItemBinder {

    /**
     * The setting or subscription behind a row.
     */
    interface Action {
        fun isEnabled(): Boolean
        fun setEnabled(enabled: Boolean)
    }

    /**
     * Type 1 sets toggle rows apart from HeaderItem's type 0.
     */
    override fun getItemTypeId(): Int = 1

    override fun getLayoutId(): Int = R.layout.notification_row_item

    override fun bindView(context: Context?, view: View?) {
        view!!.findViewById<TextView>(R.id.notificationRowText).text = text
        val toggle = view.findViewById<CompoundButton>(R.id.notificationRowSwitch)
        // The listener is dropped while the stored state is shown, so binding sends nothing.
        toggle.setOnCheckedChangeListener(null)
        // Read from the action on every bind, so a recycled switch never keeps another row's
        // state.
        toggle.isChecked = action.isEnabled()
        toggle.setOnCheckedChangeListener { _, isChecked ->
            fragment.setProgressDialog(ProgressDialog.show(this.context, null, this.context!!.getString(R.string.progress_message)))
            action.setEnabled(isChecked)
        }
    }
}
