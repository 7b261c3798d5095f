/*
 * Each call first resolves the subscription type id from the event code, the entity type id and
 * the role. It then reads or updates that subscription through the injected repository.
 */
package notifications

import android.content.Context
import app.conversation.util.ConversationEvent
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.repo.NotificationRepo
import javax.inject.Inject

/**
 * Subscription to one conversation event for one case role, e.g. "note added" as CASE_WATCHER.
 */
class ToggleAction(
    context: Context?,
    private val event: ConversationEvent,
    private val entityTypeId: Int,
    private val role: String
) : NotificationRow.Action {

    @Inject
    @JvmField
    var notificationRepo: NotificationRepo? = null

    init {
        (context!!.applicationContext as LSWApplication).appComponent?.injectViewModelStore(this)
    }

    /**
     * Looked up again on every call instead of being cached.
     */
    private fun subscriptionTypeId(): Long? =
        notificationRepo!!.findSubscriptionTypeId(event.code.toLong(), entityTypeId, role)

    /**
     * When no subscription is found, the toggle counts as disabled.
     */
    override fun isEnabled(): Boolean =
        notificationRepo!!.getSubscription(subscriptionTypeId())?.enabled ?: false

    override fun setEnabled(enabled: Boolean) {
        val typeId = subscriptionTypeId()
        // The id is resolved once and reused for both the lookup and the update, so both refer to
        // the same subscription. The current subscription, possibly null, is passed along with the
        // new state.
        notificationRepo!!.updateSubscription(typeId, enabled, notificationRepo!!.getSubscription(typeId))
    }
}
