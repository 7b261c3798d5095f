/*
 * The constructor injects the repository through the application component, and isEnabled and
 * setEnabled then read and write the setting keyed by the queue.
 */
package notifications

import android.content.Context
import app.conversation.util.SpecialQueue
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.repo.NotificationRepo
import javax.inject.Inject

/**
 * Notification setting of one special favorites queue.
 */
class FavoriteAction(context: Context?, private val queue: SpecialQueue) : NotificationRow.Action {

    @Inject
    @JvmField
    var notificationRepo: NotificationRepo? = null

    init {
        (context!!.applicationContext as LSWApplication).appComponent?.injectViewStateHolder(this)
    }

    /**
     * A queue with no stored setting counts as disabled.
     */
    override fun isEnabled(): Boolean = notificationRepo!!.getSetting(queue)?.enabled ?: false

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            notificationRepo!!.enableSetting(queue)
        } else {
            notificationRepo!!.disableSetting(queue)
        }
    }
}
