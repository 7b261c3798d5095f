/*
 * Fills the case summary panel of a conversation: each bind method looks up one child of the given
 * view by id and sets its text or image from the Conversation, or hides it when there is nothing
 * to show. The methods share no state and can be called in any order, and the assignee and icon
 * lookups go through the user and provider repositories passed in. Null view or conversation
 * arguments are dereferenced with !!, so callers must pass real values except where a method
 * checks for null itself.
 */
package app.conversation.permissions

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.NetworkKey
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import app.conversation.util.ConversationStatus
import app.util.StringUtils2

object CaseSummaryBinder {

    /**
     * Picks one of three labels: unassigned, assigned to you, or the assigned_to string followed
     * by one space and the owner's name. userRepo is only dereferenced when ownerId is non-null,
     * so a null repo is fine for unassigned conversations. When ownerId is set, a missing active
     * user throws.
     */
    fun bindAssignee(
        context: Context?,
        view: View?,
        conversation: Conversation?,
        userRepo: UserRepo?
    ) {
        val caseSummaryAssignedTo = view!!.findViewById<TextView>(R.id.caseSummaryAssignedToText)
        if (conversation!!.ownerId == null) {
            caseSummaryAssignedTo.text = context!!.getString(R.string.unassigned)
        } else if (conversation.ownerId == userRepo!!.getActiveUser()!!.id) {
            caseSummaryAssignedTo.text = context!!.getString(R.string.assigned_to_you)
        } else {
            // A user that cannot be found, or whose name is null or empty, falls back to the
            // unassigned label rather than showing the prefix alone.
            val assignedTo = userRepo.getUser(conversation.ownerId)
            if (!StringUtils2.isNullOrEmpty(assignedTo?.name)) {
                caseSummaryAssignedTo.text = String.format(
                    "%s %s",
                    context!!.getString(R.string.assigned_to),
                    assignedTo?.name
                )
            } else {
                caseSummaryAssignedTo.text = context!!.getString(R.string.unassigned)
            }
        }
    }

    /**
     * Only priorities 0 to 5 are shown, for example 3 becomes P3. A value of 6 or -1 hides the
     * field with GONE, and nothing in this method makes it visible again.
     */
    fun bindPriority(view: View?, conversation: Conversation?) {
        val casePriority = view!!.findViewById<TextView>(R.id.caseSummaryPriorityText)
        val priority = conversation!!.priority
        if (priority >= 0 && priority < 6) {
            casePriority.text = String.format("P%d", priority)
        } else {
            casePriority.visibility = View.GONE
        }
    }

    fun bindSocialNetworkIcon(
        view: View?,
        conversation: Conversation?,
        providerRepo: ProviderRepository?
    ) {
        val icon = view!!.findViewById<ImageView>(R.id.caseSummarySocialNetworkImage)

        // The icon is hidden when there is no conversation, no primary message, no repository, or
        // no provider for the message's network and network instance.
        val baseMessage = conversation?.getPrimaryMessage()
        if (baseMessage != null) {
            val provider: Provider? =
                providerRepo?.findProvider(baseMessage.network, baseMessage.networkinstance)
            if (null != provider) {
                icon.setImageResource(
                    when (provider.providerType) {
                        // Known provider types map to fixed drawables, and any type not listed
                        // falls back to the generic other-source icon.
                        ProviderType.FACEBOOK -> R.drawable.icon_fb_detailsbar
                        ProviderType.TWITTER -> R.drawable.icon_twitt_detailsbar
                        ProviderType.LITHIUM -> R.drawable.icon_li_detailsbar
                        ProviderType.GOOGLEPLUS -> R.drawable.icon_gplus_detailsbar
                        ProviderType.INSTAGRAM -> R.drawable.icon_insta_detailsbar
                        ProviderType.YOUTUBE -> R.drawable.icon_youtube_detailsbar
                        ProviderType.FORUM -> R.drawable.icon_forum
                        ProviderType.BLOG -> R.drawable.icon_blog
                        ProviderType.UNKNOWN -> {
                            // Review and commentary sources are keyed by network, others by provider instance
                            if (StringUtils2.matches(
                                    baseMessage.network,
                                    "reviews",
                                    true
                                )
                                || StringUtils2.matches(
                                    baseMessage.network,
                                    "commentary",
                                    true
                                )
                            ) {
                                NetworkKey.fromKey(baseMessage.network).detailIconRes
                            } else {
                                NetworkKey.fromKey(provider.providerInstance).detailIconRes
                            }
                        }
                        ProviderType.RSS, ProviderType.LITHIUM_RSS -> R.drawable.icon_tab_rss_detailsbar
                        else -> R.drawable.icon_tag_source_other
                    }
                )
            } else {
                icon.visibility = View.GONE
            }
        } else {
            icon.visibility = View.GONE
        }
    }

    /**
     * Unknown state codes hide the text with INVISIBLE, so the field keeps its space in the
     * layout, unlike the GONE used by the other binders.
     */
    fun bindState(view: View?, conversation: Conversation?) {
        val stateText = view!!.findViewById<TextView>(R.id.caseSummaryStateText)
        val conversationStatus = ConversationStatus.LOOKUP.fromCode(conversation!!.stateId)
        if (conversationStatus !== ConversationStatus.UNKNOWN) {
            stateText.text = conversationStatus.getLabel(view.context)
        } else {
            stateText.visibility = View.INVISIBLE
        }
    }
}
