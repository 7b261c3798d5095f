/*
 * Toggles whether the user watches a conversation by adding or removing it as a favorite. The on
 * or off state is not stored here: isOptionEnabled looks up the conversation in
 * CurrentConversationRepo each time, and a tap uses that same lookup to choose between
 * FavoriteRepo.removeFavoriteLegacy and addFavorite, logging the new state first.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.ToggleOverFlowMenuItem
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import conversation.ConversationPlusMeta

class WatchConversationMenuItem(private val conversationId: Long?,
                                private val currentConversationRepo: CurrentConversationRepo,
                                private val favoriteRepo: FavoriteRepo,
                                private val analyticsEventsTracker: AnalyticsTracker?) : ToggleOverFlowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.watching)

    override fun getItemIcon(): Int {
        return R.drawable.icon_watching
    }

    override fun isOptionEnabled(): Boolean {
        // Starts false and stays false when there is no meta or no conversation.
        var isWatching: Boolean? = false
        val conversationPlusMeta: ConversationPlusMeta? = currentConversationRepo.getConversationPlusMeta(
                conversationId)
        val conversation: Conversation?
        if (conversationPlusMeta != null && conversationPlusMeta.conversation != null) {
            conversation = conversationPlusMeta.conversation
            isWatching = conversation?.isUserWatching
        }
        // isUserWatching may itself be null, which also reads as not watching.
        return isWatching ?: false
    }

    override fun onMenuItemClicked() {
        // Decided from the repo's current conversation, not from a cached flag, and the value
        // logged is the state being switched to.
        if (isOptionEnabled()) {
            analyticsEventsTracker?.track(
                AnalyticsEvent2(
                    "toggle watch",
                    mapOf(
                        "isWatching" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no")
                    )
                )
            )
            // While currently watching, the toggle goes through removeFavoriteLegacy.
            favoriteRepo.removeFavoriteLegacy(conversationId)
        } else {
            analyticsEventsTracker?.track(
                AnalyticsEvent2(
                    "toggle watch",
                    mapOf(
                        "isWatching" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes")
                    )
                )
            )
            // Also runs when the lookup found nothing, so a missing conversation is treated as
            // unwatched and gets added.
            favoriteRepo.addFavorite(conversationId)
        }
    }

}
