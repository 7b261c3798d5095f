/*
 * Runs a ScopeSelectorDialog that decides whether a reply can become a private or direct message,
 * then updates the lock icon and the reply text when it can. show() opens the dialog and starts
 * either a Twitter friendship check or a private-message enablement check. Each check that has to
 * wait stores the dialog in currentDialog and sends a request tagged with one of the nested event
 * classes. The later result comes back through confirmDmPermission, refreshDmPermission or
 * onPermissionResult; each reads currentDialog and then clears it, so they do nothing unless a
 * check was started first. resolveDmPermission either shows an error or follow prompt inside the
 * dialog, or calls grantAccess, which enables private messaging, locks the icon and strips the
 * mention prefix.
 */
package mentions

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.conversation.request.FriendshipRequest
import com.melvetro.socialweb.conversation.request.LiaPrivateMessageInfoRequestAction
import com.melvetro.socialweb.conversation.request.ScopeSelectorDialog
import com.melvetro.socialweb.conversation.request.TwitterFollowRequest
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import com.melvetro.socialweb.utils.SelectionControlEditText
import app.util.FriendshipUtils
import app.util.StringUtils2

class DmPermissionDialogController(
    private val iconView: ImageView,
    private val editTextView: SelectionControlEditText,
    private val responseMetaInfo: ConversationResponder,
    private val resources: Resources,
    private val lockListener: LockListener?,
    private val responseCallback: ReplyScopePopup?,
) {
    /**
     * The dialog waiting for a request result. requestFollow, verifyPmEnablement and
     * checkFriendship set it only when they send a request. Every result handler and every dismiss
     * path sets it back to null, and null makes those handlers return early.
     */
    private var currentDialog: ScopeSelectorDialog? = null

    init {
        // The icon starts as one of four drawables, chosen by updateIcon from the responder's send
        // and private flags.
        updateIcon()
    }

    /**
     * Each request gets its own event class: PmCacheEvent for the private-message check,
     * FriendshipCacheEvent for the friendship lookup and FollowCacheEvent for the follow request.
     */
    class PmCacheEvent : CacheResponseEvent()

    class FriendshipCacheEvent : CacheResponseEvent()

    class FollowCacheEvent : CacheResponseEvent()

    /**
     * Dismisses and forgets any pending dialog; clearPending and resetPending behave the same way.
     */
    fun dismissPending() {
        dismissCurrentDialog()
    }

    fun confirmDmPermission() {
        val dialog = currentDialog ?: return
        // Resolves with whatever friendship the responder holds now. The progress view is the
        // source of the transition, so the dialog moves out of its progress state. Clearing
        // currentDialog afterwards makes a repeated call return early.
        resolveDmPermission(dialog, dialog.progressView, responseMetaInfo.getTwitterFriendship())
        currentDialog = null
    }

    fun clearPending() {
        dismissCurrentDialog()
    }

    fun refreshDmPermission() {
        val dialog = currentDialog ?: return
        resolveDmPermission(dialog, dialog.progressView, responseMetaInfo.getTwitterFriendship())
        currentDialog = null
    }

    // Drops the leading "<screen name> " prefix from the reply text.
    fun stripMentionPrefix() {
        if (responseMetaInfo.isTwitter()) {
            val text = editTextView.text.toString()
            val format = String.format("%s ", responseMetaInfo.screenName)
            val mentionLabel = String.format(format)

            // For example, with screen name "bob", the text "bob hello" becomes "hello". The text
            // "bobby hi" is left alone because it does not start with "bob ".
            if (!StringUtils2.isBlank(text) && text.startsWith(mentionLabel)) {
                val editableText = text.substring(
                    mentionLabel.length,
                    text.length
                )
                editTextView.setText(editableText)
            }

            // minStart goes back to 0 on every Twitter call, whether or not a prefix was removed.
            editTextView.minStart = 0
        }
    }

    fun resetPending() {
        dismissCurrentDialog()
    }

    /**
     * Handler behind the follow prompt's Cancel button. It shows the same cannot-send and
     * not-followed-by message as the final branch of resolveDmPermission, and its OK button
     * dismisses both the dialog and the popup.
     */
    private fun showCantSendDmError(
        controller: DmPermissionDialogController,
        currentDialog: ScopeSelectorDialog,
        view: View?
    ) {
        val title = controller.resources.getString(R.string.response_cant_send_dm)
        val message = controller.resources.getString(R.string.response_not_followed_by)
        val okayLabel = controller.resources.getString(R.string.okay_text)
        val dismissListener = controller.buildDismissListener(currentDialog.dialog)

        controller.showResponseDialog(
            currentDialog,
            null,
            title,
            message,
            okayLabel,
            dismissListener,
            null,
            null
        )
    }

    /**
     * Returns true only when a dialog is pending and permission was granted; in that case the
     * dialog is closed. A denial turns the pending dialog into an error view and returns false. A
     * null argument throws at the !! check.
     */
    fun onPermissionResult(permissionGranted: Boolean?): Boolean {
        val dialog = currentDialog ?: return false
        if (!permissionGranted!!) {
            val message = resources.getString(R.string.no_lia_respond_permissions)
            val okLabel = resources.getString(R.string.ok)
            val okListener = buildDismissListener(dialog.dialog)
            dialog.showError(
                null,
                message,
                okLabel,
                okListener,
                null,
                null
            )
            // The error appears by moving from the progress view, which the earlier enablement
            // check switched to.
            dialog.transitionTo(dialog.progressView, dialog.errorView)
        } else {
            dialog.dismiss()
            currentDialog = null
            return true
        }
        currentDialog = null
        return false
    }

    /**
     * The inflater, the context and the responder's provider must all be non-null, otherwise !!
     * throws. isNonLia chooses the friendship path over the Lia private-message path. Null is
     * passed as the source view because nothing has been shown in the dialog yet.
     */
    fun show(inflater: LayoutInflater?, context: Context?, isNonLia: Boolean) {
        val dialog = ScopeSelectorDialog(
            inflater!!,
            context!!,
            responseMetaInfo.provider!!
        )
        dialog.show()
        if (isNonLia) {
            checkFriendship(dialog, null)
        } else {
            verifyPmEnablement(dialog, null)
        }
    }

    private fun buildCancelListener(dialog: ScopeSelectorDialog): View.OnClickListener {
        return View.OnClickListener { view ->
            showCantSendDmError(this, dialog, view)
        }
    }

    private fun buildDismissListener(dialog: AlertDialog): View.OnClickListener {
        return View.OnClickListener { view ->
            dismissAndNotify(dialog, this, view)
        }
    }

    private fun dismissAndNotify(
        dialog: AlertDialog,
        controller: DmPermissionDialogController,
        v: View?
    ) {
        dialog.dismiss()
        // responseCallback must be non-null when this OK handler runs.
        controller.responseCallback!!.dismiss()
    }

    private fun buildFollowListener(dialog: ScopeSelectorDialog): View.OnClickListener {
        return View.OnClickListener { view ->
            requestFollow(
                this,
                dialog,
                view
            )
        }
    }

    /**
     * Marks the dialog as pending again, so the follow result can go through the normal result
     * handlers. The dialog switches from the error view back to the progress view. No request is
     * sent when there is no current token.
     */
    private fun requestFollow(
        controller: DmPermissionDialogController,
        currentDialog: ScopeSelectorDialog,
        view: View?
    ) {
        controller.currentDialog = currentDialog
        val followText = view!!.resources.getString(R.string.response_requesting_follow)
        currentDialog.progressText.text = followText
        currentDialog.transitionTo(currentDialog.errorView, currentDialog.progressView)
        val token = controller.responseMetaInfo.getCurrentToken()
        if (token != null) {
            val tokenId = token.id
            val screenName = controller.responseMetaInfo.screenName!!
            val context = view.context.applicationContext
            TwitterFollowRequest(
                tokenId.toLong(),
                screenName,
                FollowCacheEvent::class.java,
                context
            ).makeRequest()
        }
    }

    private fun showOkDialog(dialog: ScopeSelectorDialog, view: View?, title: String) {
        val okText = resources.getString(R.string.ok)
        val dismissListener = buildDismissListener(dialog.dialog)
        showResponseDialog(dialog, view, null, title, okText, dismissListener, null, null)
    }

    private fun showResponseDialog(
        dialog: ScopeSelectorDialog,
        targetView: View?,
        title: String?,
        body: String?,
        okButtonText: String?,
        okButtonListener: View.OnClickListener?,
        cancelButtonText: String?,
        cancelButtonListener: View.OnClickListener?
    ) {
        // Each prompt or error shown through this helper first marks the responder's token as
        // needing a refresh.
        responseMetaInfo.setTokenRefreshNeeded(true)
        dialog.showError(
            title,
            body,
            okButtonText,
            okButtonListener,
            cancelButtonText,
            cancelButtonListener
        )
        // targetView is null when the check came straight from show(), and the progress view when
        // it came from a result handler.
        dialog.transitionTo(targetView, dialog.errorView)
    }

    /**
     * When the responder is not eligible for Lia messaging, no state changes and no request is
     * sent.
     */
    private fun verifyPmEnablement(currentDialog: ScopeSelectorDialog, view: View?) {
        if (responseMetaInfo.isLiaMessagingEligible) {
            this.currentDialog = currentDialog
            val progressText = resources.getString(R.string.verifying_lia_pm_enablement)
            currentDialog.progressText.text = progressText
            currentDialog.transitionTo(view, currentDialog.progressView)
            val token = responseMetaInfo.getCurrentToken()
            if (token != null) {
                val userPath = responseMetaInfo.userPath
                val providerInstance = responseMetaInfo.provider!!.providerInstance
                val tokenId = token.id.toLong()
                val context = currentDialog.context.applicationContext
                LiaPrivateMessageInfoRequestAction(
                    userPath,
                    providerInstance,
                    tokenId,
                    PmCacheEvent::class.java,
                    context
                ).makeRequest()
            }
        }
    }

    /**
     * Only a Twitter reply with no cached friendship and a current token sends a request. A
     * non-Twitter reply resolves at once to grantAccess. A cached friendship is resolved straight
     * away. A missing token resolves with null, which shows the no-handle message.
     */
    private fun checkFriendship(currentDialog: ScopeSelectorDialog, view: View?) {
        if (responseMetaInfo.isTwitter()) {
            val friendship = responseMetaInfo.getTwitterFriendship()
            if (friendship == null) {
                this.currentDialog = currentDialog
                val progressText = resources.getString(R.string.checking_friendship)
                currentDialog.progressText.text = progressText
                currentDialog.transitionTo(view, currentDialog.progressView)
                val token = responseMetaInfo.getCurrentToken()
                if (token != null) {
                    val tokenId = token.id.toLong()
                    val screenName = responseMetaInfo.screenName!!
                    val context = currentDialog.context.applicationContext
                    FriendshipRequest(
                        tokenId,
                        screenName,
                        FriendshipCacheEvent::class.java,
                        context
                    ).makeRequest()
                } else
                    resolveDmPermission(currentDialog, view, null)
            } else
                resolveDmPermission(currentDialog, view, friendship)
        } else
            resolveDmPermission(currentDialog, view, null)
    }

    /**
     * Decision order for Twitter replies. A null friendship shows the no-handle message, and one
     * that allows direct messages grants access. Otherwise canDm true shows the
     * not-permitted-by-user message. canDm false or null with no follow of the author shows the
     * Follow prompt. Anything else shows cannot-send. Any non-Twitter reply is granted straight
     * away.
     */
    private fun resolveDmPermission(
        dialog: ScopeSelectorDialog,
        targetView: View?,
        friendship: TwitterFriendship?
    ) {
        if (responseMetaInfo.isTwitter()) {
            if (friendship == null) {
                val title = resources.getString(R.string.response_no_handle_to_dm)
                showOkDialog(dialog, targetView, title)
            } else if (!FriendshipUtils.canDirectMessage(friendship)) {
                // A null canDm counts as false and falls through to the follow checks.
                if (friendship.canDm != null && friendship.canDm!!) {
                    val body = resources.getString(
                        R.string.response_dm_not_permitted_by_user,
                        friendship.screenName,
                        responseMetaInfo.getCurrentTokenName()
                    )

                    showOkDialog(dialog, targetView, body)
                } else if (!friendship.followingScreenName) {

                    val title = resources.getString(R.string.response_follow_author_title)
                    // The author's screen name fills both format arguments of the not-following
                    // message.
                    val body = resources.getString(
                        R.string.response_not_following,
                        friendship.screenName,
                        friendship.screenName
                    )
                    val followButtonText = resources.getString(R.string.response_dialog_follow)
                    val followListener = buildFollowListener(dialog)
                    val cancelButtonLabel = resources.getString(R.string.response_dialog_cancel)
                    val cancelListener = buildCancelListener(dialog)
                    showResponseDialog(
                        dialog,
                        targetView,
                        title,
                        body,
                        followButtonText,
                        followListener,
                        cancelButtonLabel,
                        cancelListener
                    )
                } else {
                    val title = resources.getString(R.string.response_cant_send_dm)
                    val body = resources.getString(R.string.response_not_followed_by)
                    val okButtonText = resources.getString(R.string.okay_text)
                    val okListener = buildDismissListener(dialog.dialog)
                    showResponseDialog(
                        dialog,
                        targetView,
                        title,
                        body,
                        okButtonText,
                        okListener,
                        null,
                        null
                    )
                }
            } else grantAccess(dialog)
        } else
            grantAccess(dialog)
    }

    /**
     * Order: the icon turns to the active lock, then the listener is told, then the dialog
     * switches to private scope, then the mention prefix is removed. lockListener must be
     * non-null.
     */
    private fun markLocked(view: ImageView, dialog: ScopeSelectorDialog) {
        view.setImageResource(R.drawable.icon_lock_on)
        lockListener!!.onLocked()
        dialog.selectPrivateScope()
        stripMentionPrefix()
    }

    private fun dismissCurrentDialog() {
        val dialog = currentDialog ?: return
        dialog.dismiss()
        currentDialog = null
    }

    /**
     * Private messaging is enabled on the responder before the UI changes. currentDialog is not
     * cleared here; the result handlers null it after resolveDmPermission returns.
     * responseCallback must be non-null.
     */
    private fun grantAccess(dialog: ScopeSelectorDialog) {
        responseMetaInfo.enablePrivateMessage()
        markLocked(iconView, dialog)
        dialog.dismiss()
        responseCallback!!.refresh()
    }

    /**
     * When sending is not allowed, the plain lock or public icon is used. When it is allowed, the
     * "_on" variant is used, with the private-message flag choosing lock or public.
     */
    private fun updateIcon() {
        if (!responseMetaInfo.isSendAllowed()) {
            if (responseMetaInfo.isPrivateMessage())
                iconView.setImageResource(R.drawable.icon_lock)
            else
                iconView.setImageResource(R.drawable.icon_public)

        } else if (responseMetaInfo.isPrivateMessage())
            iconView.setImageResource(R.drawable.icon_lock_on)
        else
            iconView.setImageResource(R.drawable.icon_public_on)
    }
}
