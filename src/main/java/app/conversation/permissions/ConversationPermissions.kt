/*
 * Decides whether the active user may edit, manage, reply to or moderate a conversation, and
 * whether it can be streamed. Each public entry point decodes the conversation's stateId into a
 * ConversationStatus, pulls the owner and flags out of ConversationPlusMeta, and passes them to
 * private predicates that hold the rules. The edit check and the respond-menu visibility share one
 * predicate, so changing canEditOwnConversation changes both. Every entry point expects
 * conversation to be non-null and throws otherwise.
 */
package app.conversation.permissions

import android.content.res.Resources
import android.view.Menu
import com.melvetro.murdoch.model.Capability
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.UserRepo
import app.conversation.util.ConversationHelper
import app.conversation.util.ConversationStatus
import app.conversation.util.ConversationStatus.AVAILABLE
import app.conversation.util.ConversationStatus.CLOSED
import app.conversation.util.ConversationStatus.INREVIEW
import conversation.ConversationPlusMeta

/**
 * Consolidation point for common conversation permission checks.
 */
object ConversationPermissions {

    /**
     * Returns true only when the active agent or super fan owns a conversation that is neither
     * closed nor in review and none of the six trailing flags is set; repo is nullable here but
     * dereferenced with !!, so a null repo throws.
     */
    fun canEditConversation(repo: UserRepo?, conversationPlusMeta: ConversationPlusMeta): Boolean {
        val conversation = conversationPlusMeta.conversation
        val status = ConversationStatus.fromCode(conversation!!.stateId)
        val ownerId = conversation.ownerId
        return canEditOwnConversation(
            repo,
            ownerId,
            status,
            conversationPlusMeta.isPinned(),
            conversationPlusMeta.isLocked(),
            ConversationHelper.isReplyAllowed(
                repo!!.isActiveUserSuperFan(),
                conversationPlusMeta.conversation!!.primaryMessage.isPrivate,
                conversationPlusMeta.provider
            ),
            ConversationHelper.isPrimaryGdpr(conversationPlusMeta),
            ConversationHelper.isGdprDeletedFor(conversationPlusMeta),
            ConversationHelper.isGooglePlus(conversationPlusMeta.provider)
        )
    }

    /**
     * Management rights come from isOwnerAllowed, which checks the role and checks ownership and
     * status only for non-available states.
     */
    fun canManageAsOwner(
        userRepo: UserRepo,
        conversationPlusMeta: ConversationPlusMeta,
    ): Boolean {
        val conversation = conversationPlusMeta.conversation
        val status = ConversationStatus.fromCode(conversation!!.stateId)
        val ownerId = conversation.ownerId
        return isOwnerAllowed(userRepo, ownerId, status)
    }

    /**
     * Any agent or super fan may reply unless the conversation is in review, and ownership is not
     * checked.
     */
    fun canReplyToConversation(
        userRepo: UserRepo,
        conversationPlusMeta: ConversationPlusMeta,
    ): Boolean {
        val status = ConversationStatus.fromCode(conversationPlusMeta.conversation!!.stateId)
        return canReplyAsAgent(userRepo, status)
    }

    fun canModerateConversation(
        userRepo: UserRepo,
        conversationPlusMeta: ConversationPlusMeta,
    ): Boolean {
        val status = ConversationStatus.fromCode(conversationPlusMeta.conversation!!.stateId)
        return canModerateAsAgent(userRepo, status)
    }

    /**
     * Streaming needs the provider to declare SUPPORTS_STREAMS and a public primary message, and
     * both provider and conversation must be non-null.
     */
    fun isStreamable(conversationPlusMeta: ConversationPlusMeta): Boolean {
        return (
            conversationPlusMeta.provider!!.capabilities.contains(Capability.SUPPORTS_STREAMS) &&
                !conversationPlusMeta.conversation!!.primaryMessage.isPrivate
            )
    }

    fun isNotExpertOnly(userRepo: UserRepo) = !userRepo.isExpertOnly()

    /**
     * Shows the respond item under the same rule as canEditConversation plus isCommentable; the
     * menu must contain R.id.respondToConversation, because findItem returns null otherwise and
     * the assignment throws.
     */
    fun setRespondMenuVisibility(
        menu: Menu,
        repo: UserRepo?,
        conversationPlusMeta: ConversationPlusMeta,
        resources: Resources?,
    ) {
        val conversation = conversationPlusMeta.conversation
        val status = ConversationStatus.fromCode(conversation!!.stateId)
        val ownerId = conversation.ownerId
        val respondToItem = menu.findItem(R.id.respondToConversation)

        respondToItem.isVisible = canEditOwnConversation(
            repo,
            ownerId,
            status,
            conversationPlusMeta.isPinned(),
            conversationPlusMeta.isLocked(),
            ConversationHelper.isReplyAllowed(
                repo!!.isActiveUserSuperFan(),
                conversationPlusMeta.conversation!!.primaryMessage.isPrivate,
                conversationPlusMeta.provider
            ),
            ConversationHelper.isPrimaryGdpr(conversationPlusMeta),
            ConversationHelper.isGdprDeletedFor(conversationPlusMeta),
            ConversationHelper.isGooglePlus(conversationPlusMeta.provider)
        ) && ConversationHelper.isCommentable(conversationPlusMeta)
    }

    /**
     * The same rule as canReplyAsAgent: an agent or super fan with any status except INREVIEW, so
     * CLOSED conversations still qualify.
     */
    private fun canModerateAsAgent(
        repo: UserRepo,
        status: ConversationStatus,
    ) = repo.isAgentOrSuperFan() && status != INREVIEW

    private fun canReplyAsAgent(
        repo: UserRepo,
        status: ConversationStatus,
    ) = repo.isAgentOrSuperFan() && status != INREVIEW

    /**
     * All six trailing flags must be false; for example, an owner's open, unpinned conversation
     * becomes uneditable once isLocked is true. Ownership is compared only after the role check
     * passes, and getActiveUser() must then return non-null.
     */
    private fun canEditOwnConversation(
        repo: UserRepo?,
        ownerId: Long,
        status: ConversationStatus,
        shouldStayPinned: Boolean,
        isLocked: Boolean,
        isReplyAllowForConversation: Boolean,
        isSourceProviderGDPR: Boolean,
        isDeletedFromSource: Boolean,
        isGooglePlus: Boolean,
    ): Boolean {
        return repo!!.isAgentOrSuperFan() &&
            repo.getActiveUser()!!.id.let { owner ->
                owner != null &&
                    ownerId == owner &&
                    status != CLOSED &&
                    status != INREVIEW &&
                    !shouldStayPinned &&
                    !isLocked &&
                    !isReplyAllowForConversation &&
                    !isSourceProviderGDPR &&
                    !isDeletedFromSource &&
                    !isGooglePlus
            }
    }

    /**
     * Traces: AVAILABLE gives true for any agent or super fan; CLOSED or INREVIEW gives false even
     * for the owner; any other status gives true only when the active user's id equals ownerId.
     */
    private fun isOwnerAllowed(
        repo: UserRepo,
        ownerId: Long,
        status: ConversationStatus,
    ): Boolean {
        // The active user is only consulted when the conversation is not available
        return repo.isAgentOrSuperFan() && !(
            status != AVAILABLE && repo.getActiveUser()!!.id.let { owner ->
                owner == null ||
                    ownerId != owner ||
                    status == CLOSED ||
                    status == INREVIEW
            }
            )
    }
}
