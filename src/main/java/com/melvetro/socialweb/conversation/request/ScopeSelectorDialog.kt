/*
 * Builds a dialog for choosing between public and private reply scope, with an error panel and a
 * progress panel in the same inflated layout. The constructor inflates the layout, wraps it in an
 * AlertDialog and labels both scope options for the provider's type. show and dismiss only
 * delegate to that dialog. Callers fill the error panel with showError and swap panels with
 * transitionTo, using the exposed errorView and progressView.
 */
package com.melvetro.socialweb.conversation.request

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import app.conversation.util.ConversationHelper

class ScopeSelectorDialog(layoutInflater: LayoutInflater, val context: Context, provider: Provider) {

    /**
     * This is the inflated root, and every later lookup, including those in the setters, searches
     * under it.
     */
    private val dialogView: View
    val errorView: View
    val progressView: View
    val progressText: TextView
    val dialog: AlertDialog
    private val publicReplyIcon: ImageView
    private val publicReplyText: TextView
    private val privateReplyIcon: ImageView
    private val privateReplyText: TextView

    init {
        val builder = AlertDialog.Builder(context)
        dialogView = layoutInflater.inflate(R.layout.scope_selector_dialog, null)
        dialogView.findViewById<View>(R.id.publicSelectionViewDialog)
        errorView = dialogView.findViewById(R.id.scopeSelectorDialogErrorView)
        progressView = dialogView.findViewById(R.id.scopeSelectorProgressBarView)
        // This is looked up under progressView, so the text view must sit inside the progress
        // layout.
        progressText = progressView.findViewById(R.id.scopeSelectorProgressTextView)
        builder.setView(dialogView)
        dialog = builder.create()
        publicReplyIcon = dialogView.findViewById(R.id.publicReplyIcon)
        publicReplyText = dialogView.findViewById(R.id.publicReplyText)
        privateReplyIcon = dialogView.findViewById(R.id.privateReplyIcon)
        privateReplyText = dialogView.findViewById(R.id.privateReplyText)
        // Both labels depend only on the provider type and are set once here.
        privateReplyText.setText(ConversationHelper.getPrivateReplyLabel(provider.getProviderType()))
        publicReplyText.setText(ConversationHelper.getPublicReplyLabel(provider.getProviderType()))
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

    fun setCancelButton(text: String?, listener: View.OnClickListener?) {
        val responseDialogErrorCancelButton = dialogView.findViewById<TextView>(R.id.scopeSelectionDialogErrorCancelButton)
        // A null text hides the button with INVISIBLE, so it keeps its space in the layout; the
        // title setter uses GONE instead.
        if (text == null) {
            responseDialogErrorCancelButton.visibility = View.INVISIBLE
        } else {
            responseDialogErrorCancelButton.text = text
            responseDialogErrorCancelButton.visibility = View.VISIBLE
            responseDialogErrorCancelButton.setOnClickListener(listener)
        }
    }

    fun setErrorMessage(message: String?) {
        val responseDialogErrorMsg = dialogView.findViewById<TextView>(R.id.scopeSelectionDialogErrorMsg)
        responseDialogErrorMsg.text = message
        responseDialogErrorMsg.visibility = View.VISIBLE
    }

    fun setOkButton(text: String?, listener: View.OnClickListener?) {
        val responseDialogErrorOkButton = dialogView.findViewById<TextView>(R.id.scopeSelectionDialogErrorOkButton)
        // Unlike the cancel button, the OK button is always made visible, even when text is null.
        responseDialogErrorOkButton.text = text
        responseDialogErrorOkButton.visibility = View.VISIBLE
        responseDialogErrorOkButton.setOnClickListener(listener)
    }

    fun setErrorTitle(text: String?) {
        val responseDialogErrorTitle = dialogView.findViewById<TextView>(R.id.scopeSelectionDialogErrorTitle)
        if (text == null) {
            responseDialogErrorTitle.visibility = View.GONE
        } else {
            responseDialogErrorTitle.text = text
            responseDialogErrorTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the title, message and both buttons together. For example, showError(null, msg, "OK",
     * ok, null, null) shows only the message and the OK button, with the title collapsed and the
     * cancel slot left blank.
     */
    fun showError(title: String?, msg: String?, okText: String?, okListener: View.OnClickListener?, cancelText: String?, cancelListener: View.OnClickListener?) {
        setErrorTitle(title)
        setErrorMessage(msg)
        setCancelButton(cancelText, cancelListener)
        setOkButton(okText, okListener)
    }

    fun transitionTo(currentView: View?, viewToShow: View) {
        // With no current view, the target just becomes visible. Otherwise each view gets its
        // to_left animation and is switched to its final visibility at once.
        if (currentView != null) {
            currentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.to_left_gone))
            currentView.visibility = View.GONE
            viewToShow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.to_left_visible))
            viewToShow.visibility = View.VISIBLE
        } else {
            viewToShow.visibility = View.VISIBLE
        }
    }

    fun selectPrivateScope() {
        // Highlights the private option and resets the public one to its plain icon and text
        // colour, so only the private choice looks selected.
        privateReplyIcon.setImageResource(R.drawable.icon_large_conversation_private_selected)
        privateReplyText.setTextColor(context.resources.getColor(R.color.khorosBlue))
        publicReplyIcon.setImageResource(R.drawable.icon_conversation_public)
        publicReplyText.setTextColor(context.resources.getColor(R.color.response_public_message_selection_text_color))
    }
}
