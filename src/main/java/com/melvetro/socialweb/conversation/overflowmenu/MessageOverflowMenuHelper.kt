/*
 * Decides which actions to offer for a message in the current conversation. Most checks read
 * actionTokensMap, which lists, for each ConversationAction, the token ids that can perform it.
 * These checks combine the map with the provider type, the private flag, the active user's review
 * rules and whether the conversation is assigned to the active user. With the default empty map
 * every check returns false, both action getters return null and likesCount is 0.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import com.melvetro.socialweb.conversation.action.ConversationAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType

class MessageOverflowMenuHelper(private val currentConversationRepo: CurrentConversationRepo,
                                private val actionTokensMap: Map<ConversationAction, MutableList<Long>> = mutableMapOf(),
                                private val userRepo: UserRepo,
                                private val provider: Provider,
                                private val isPrivate: Boolean
                             ) {

    /**
     * An action that is absent from the map yields false instead of throwing.
     */
    private fun canTokenPerformAction(actionTokenId: Long, actionType: ConversationAction): Boolean {
        val actionTokenIds: List<Long>? = actionTokensMap[actionType]
        return actionTokenIds?.contains(actionTokenId) ?: false
    }

    /**
     * True only when the repo has a default token, that token is listed under actionType, and the
     * conversation is assigned to the active user. For example, default token 7 with HIDE mapped
     * to [7, 9] passes, while HIDE mapped to [9] fails.
     */
    fun canShowHideOrDeleteOption(actionType: ConversationAction): Boolean {
        if (currentConversationRepo.defaultTokenId != null &&
                canTokenPerformAction(currentConversationRepo.defaultTokenId!!, actionType) &&
                currentConversationRepo.isAssignedToActiveUser()) {
            return true
        } else {
            return false
        }

    }

    /**
     * Only public Facebook or Twitter messages qualify, and the presence of a key is enough, so
     * FAVORITE mapped to an empty list still counts.
     */
    fun canShowLikeOption(): Boolean {
        return (currentConversationRepo.isAssignedToActiveUser() &&
                (provider.providerType === ProviderType.FACEBOOK
                        || provider.providerType === ProviderType.TWITTER) &&
                !isPrivate &&
                userRepo.activeUserHasSubmitterReviewRules()
                .not() &&
                (actionTokensMap.containsKey(ConversationAction.FAVORITE)
                        || actionTokensMap.containsKey(ConversationAction.REMOVE_FAVORITE)
                        || actionTokensMap.containsKey(ConversationAction.APPRECIATE)
                        || actionTokensMap.containsKey(ConversationAction.UNAPPRECIATE)))
    }

    /**
     * Twitter only, with the same assignment, privacy and review-rule checks as liking, plus a
     * SHARE entry in the map.
     */
    fun canShowShareOption(): Boolean {
        return (currentConversationRepo.isAssignedToActiveUser() && provider.providerType === ProviderType.TWITTER
                && !isPrivate && !userRepo.activeUserHasSubmitterReviewRules() && actionTokensMap.containsKey(ConversationAction.SHARE))
    }

    /**
     * When both keys exist, DELETE wins over MARK_DOCUMENT_DELETE.
     */
    fun getDeleteAction(): ConversationAction? {
        if (actionTokensMap.containsKey(ConversationAction.DELETE)) {
            return ConversationAction.DELETE
        } else if (actionTokensMap.containsKey(ConversationAction.MARK_DOCUMENT_DELETE)) {
            return ConversationAction.MARK_DOCUMENT_DELETE
        }

        return null
    }

    /**
     * When both keys exist, HIDE wins over UNHIDE.
     */
    fun getHideAction(): ConversationAction? {
        if (actionTokensMap.containsKey(ConversationAction.HIDE)) {
            return ConversationAction.HIDE
        } else if (actionTokensMap.containsKey(ConversationAction.UNHIDE)) {
            return ConversationAction.UNHIDE
        }

        return null
    }

    /**
     * Counts the token ids listed under REMOVE_FAVORITE on Twitter or under UNAPPRECIATE on
     * Facebook, so three ids under REMOVE_FAVORITE give 3; any other provider, or a missing entry,
     * gives 0.
     */
    val likesCount: Int
        get() {
            var count = 0
            when (provider.providerType) {
                ProviderType.TWITTER -> {
                    count = actionTokensMap.get(ConversationAction.REMOVE_FAVORITE)?.size ?: 0
                }
                ProviderType.FACEBOOK -> {
                    count = actionTokensMap.get(ConversationAction.UNAPPRECIATE)?.size ?: 0
                }
                else -> {
                }
            }
            return count
        }
}
