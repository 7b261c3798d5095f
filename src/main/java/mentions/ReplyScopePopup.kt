/*
 * Drives the reply scope icon and a popup that lets the user switch a response between public and
 * private. bind must run first: it stores the views and responder, installs a one-time layout
 * listener that measures the space below the anchor view, sets the icon, and inflates the popup
 * content. The measured height, width and anchor positions are kept in fields that showPopup later
 * needs, so the popup can only open after that first layout pass. Choosing public updates the
 * responder and closes the popup, while choosing private hands off to the
 * DmPermissionDialogController built in bind.
 */
package mentions

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.conversation.util.ConversationHelper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.utils.SelectionControlEditText

class ReplyScopePopup {
    /**
     * The size and position fields stay null until the first layout measurement in waitForLayout
     * fills them; showPopup reads them with !!.
     */
    private var popupWidth: Int? = null
    private var popupHeight: Int? = null
    /**
     * Created only when bind receives a non-null responder.
     */
    private var scopeController: DmPermissionDialogController? = null
    private var context: Context? = null
    private var scopeIcon: ImageView? = null
    private var actionTextView: TextView? = null
    private var scopeListener: ResponseComposer? = null
    private var editText: EditText? = null
    private var layoutInflater: LayoutInflater? = null
    private var anchorView: View? = null
    private var popupContentView: View? = null
    private var popupWindow: PopupWindow? = null
    private var responseMetaInfo: ConversationResponder? = null
    private var publicReplyIcon: ImageView? = null
    private var privateReplyIcon: ImageView? = null
    private var publicReplyText: TextView? = null
    private var privateReplyText: TextView? = null
    private var resources: Resources? = null
    private var publicReplyContainer: View? = null
    private var privateReplyContainer: View? = null
    private var anchorY: Int? = null
    private var lastScreenY: Int? = null
    /**
     * Whether the response options view has been made visible with input focus.
     */
    private var inputShown = false
    private var responseOptionView: View? = null
    /**
     * Once true, setInputVisible no longer hides the response options view.
     */
    private var placeholderShown = false
    private var responseOptions: LockListener? = null

    fun bind(context: Context,
             activityView: View,
             bottomActionViewPlaceholder: View,
             scopeIcon: ImageView,
             editText: SelectionControlEditText?,
             anchorView: View?,
             responseMetaInfo: ConversationResponder?,
             layoutInflater: LayoutInflater?,
             resources: Resources?,
             scopeListener: ResponseComposer?,
             responseOptionView: View,
             inputShown: Boolean,
             actionTextView: TextView?,
             responseOptions: LockListener?) {
        // Order matters: the fields read by updateScopeIcon, setInputVisible and
        // updateScopeIconVisibility are assigned before those calls, and a null responder makes
        // updateScopeIcon throw. responseOptionView, responseOptions and actionTextView are
        // assigned last and are read from the layout callback and the popup actions.
        this.context = context
        if (responseMetaInfo != null) {
            // Takes editText and resources with !!, so both must be given whenever a responder is.
            scopeController = DmPermissionDialogController(scopeIcon,
                    editText!!, responseMetaInfo, resources!!, responseOptions, this)
        }
        this.scopeIcon = scopeIcon
        this.scopeListener = scopeListener
        this.layoutInflater = layoutInflater
        this.resources = resources
        this.responseMetaInfo = responseMetaInfo
        this.editText = editText
        this.anchorView = anchorView
        waitForLayout(activityView, bottomActionViewPlaceholder)
        updateScopeIcon(activityView, bottomActionViewPlaceholder, scopeIcon)
        setInputVisible(inputShown, responseOptionView)
        inflatePopup(context)
        updateScopeIconVisibility()
        this.responseOptionView = responseOptionView
        this.responseOptions = responseOptions
        this.actionTextView = actionTextView
    }

    private fun updateScopeIcon(activityView: View,
                                bottomActionViewPlaceholder: View,
                                scopeIcon: ImageView) {
        // The _on icons and the click listener are set only when replying is enabled; otherwise
        // the icon just reflects the current scope and gets no click listener here.
        if (!this.responseMetaInfo!!.isReplyEnabled) {
            if (this.responseMetaInfo!!.isPrivateMessage()) {
                scopeIcon.setImageResource(R.drawable.icon_lock)
            } else {
                scopeIcon.setImageResource(R.drawable.icon_public)
            }
        } else {
            if (this.responseMetaInfo!!.isPrivateMessage()) {
                scopeIcon.setImageResource(R.drawable.icon_lock_on)
            } else {
                scopeIcon.setImageResource(R.drawable.icon_public_on)
            }
            scopeIcon.setOnClickListener { showPopup(activityView, bottomActionViewPlaceholder) }
        }
    }

    private fun waitForLayout(activityView: View, bottomActionViewPlaceholder: View) {
        // Runs on each layout pass until the first one that yields a positive height, then removes
        // itself.
        activityView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val displayHeight = getDisplayHeight(this@ReplyScopePopup, activityView)
                val anchorScreenY = getAnchorScreenY(this@ReplyScopePopup)
                val anchorHeight = getAnchorView(
                        this@ReplyScopePopup)!!.measuredHeight
                // Space from the anchor's bottom to the display bottom: with display 1920, anchor
                // top 1200 and anchor height 120, the popup gets 600.
                val popupHeight = displayHeight - (anchorScreenY + anchorHeight)
                // The null check keeps the first good measurement, so later layouts do not resize
                // the popup.
                if (popupHeight > 0 && getPopupHeight(this@ReplyScopePopup) == null) {
                    setPopupHeight(this@ReplyScopePopup, popupHeight)
                    // anchorY holds the display height, so showPopup places the popup top at 1920
                    // - 600 = 1320, the anchor's bottom edge.
                    setAnchorY(this@ReplyScopePopup, displayHeight)
                    setPopupWidth(this@ReplyScopePopup, activityView.rootView.width)
                    setLastScreenY(this@ReplyScopePopup, anchorScreenY)
                    // The placeholder gets the popup's height so it reserves that room when shown;
                    // its parent must be a LinearLayout or the cast fails.
                    var layoutParams = bottomActionViewPlaceholder.layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = getPopupHeight(this@ReplyScopePopup)!!
                    bottomActionViewPlaceholder.layoutParams = layoutParams
                    activityView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    // Reveals the response options on first measurement if bind did not, and marks
                    // the placeholder shown so setInputVisible will not hide them again.
                    if (!isInputShown(this@ReplyScopePopup)) {
                        setInputShown(this@ReplyScopePopup, true)
                        getResponseOptionView(this@ReplyScopePopup)!!.visibility = View.VISIBLE
                        setPlaceholderShown(this@ReplyScopePopup, true)
                    }
                }
            }
        })
    }

    private fun inflatePopup(context: Context) {
        // Uses the system inflater from context, not the layoutInflater given to bind; the content
        // is inflated without a parent and attached to the window in showPopup.
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupContentView = inflater.inflate(R.layout.scope_popup, null)
        popupWindow = PopupWindow(context)
        publicReplyContainer = popupContentView?.findViewById(R.id.publicReplyIconView)
        privateReplyContainer = popupContentView?.findViewById(R.id.privateReplyIconView)
        // These casts throw if the scope_popup layout lacks any of the four views.
        publicReplyIcon = popupContentView
                ?.findViewById(R.id.publicReplyIcon) as ImageView
        publicReplyText = popupContentView?.findViewById(R.id.publicReplyText) as TextView
        privateReplyIcon = popupContentView
                ?.findViewById(R.id.privateReplyIcon) as ImageView
        privateReplyText = popupContentView?.findViewById(R.id.privateReplyText) as TextView
    }

    /**
     * Highlights the private option and dims the public one, in the popup and on the scope icon.
     * For Facebook the responder picks its token, whose name is shown in the now disabled action
     * text. The mention prefix is then stripped through the scope controller, so bind must have
     * had a responder.
     */
    private fun showPrivateState() {
        privateReplyIcon!!.setImageResource(R.drawable.icon_lock_on)
        privateReplyText!!.setTextColor(resources!!.getColor(R.color.khorosBlue))
        publicReplyIcon!!.setImageResource(R.drawable.icon_public)
        publicReplyText!!.setTextColor(resources!!
                .getColor(R.color.response_public_message_selection_text_color))
        scopeIcon!!.setImageResource(R.drawable.icon_lock_on)
        if (responseMetaInfo!!.provider!!.providerType == ProviderType.FACEBOOK) {
            responseMetaInfo!!.selectTokenForConversation()
            actionTextView!!.text = responseMetaInfo!!.selectedTokenName
            actionTextView!!.isEnabled = false
        }
        scopeController!!.stripMentionPrefix()
        scopeListener!!.updateScreenNameVisibility()
    }

    /**
     * Mirror of showPrivateState for the public option; it tells responseOptions that public was
     * chosen and re-enables the action text.
     */
    private fun showPublicState() {
        privateReplyIcon!!.setImageResource(R.drawable.icon_lock)
        privateReplyText!!.setTextColor(resources!!
                .getColor(R.color.response_public_message_selection_text_color))
        publicReplyIcon!!.setImageResource(R.drawable.icon_public_on)
        publicReplyText!!.setTextColor(resources!!.getColor(R.color.khorosBlue))
        scopeIcon!!.setImageResource(R.drawable.icon_public_on)
        responseOptions!!.onPublicSelected()
        actionTextView!!.isEnabled = true
        scopeListener!!.updateScreenNameVisibility()
    }

    /**
     * Forces the private visuals, then closes the popup and moves the cursor to the end through
     * dismissPopup.
     */
    fun refresh() {
        showPrivateState()
        dismissPopup()
    }

    fun getScopeController(): DmPermissionDialogController? {
        return scopeController
    }

    /**
     * Index 1 of the on-screen location is the anchor's top y in pixels.
     */
    private fun computeAnchorScreenY(): Int {
        val location = IntArray(2)
        anchorView!!.getLocationOnScreen(location)
        return location[1]
    }

    private fun computeDisplayHeight(view: View): Int {
        // SDK levels from 5 up use the display size; older ones fall back to the root view height.
        return if (Build.VERSION.SDK_INT >= 5) {
            getScreenHeight(view)
        } else view.rootView.height
    }


    /**
     * Unlike dismiss, this also has the composer move the cursor to the end, and scopeListener
     * must be set even when no popup exists.
     */
    private fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        scopeListener!!.moveCursorToEnd()
    }

    /**
     * True focuses the edit text and asks for the soft keyboard; false hides the view as
     * INVISIBLE, keeping its space, and only while the placeholder has not been shown.
     */
    private fun setInputVisible(inputShown: Boolean, view: View) {
        if (inputShown) {
            view.visibility = View.VISIBLE
            editText!!.requestFocus()
            (scopeIcon!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            this.inputShown = true
        } else if (!placeholderShown) {
            view.visibility = View.INVISIBLE
            this.inputShown = false
        }
    }

    private fun updateScopeIconVisibility() {
        // GONE drops the icon from layout for providers that are not other networks.
        if (ConversationHelper.isOtherNetwork(responseMetaInfo!!.provider)) {
            scopeIcon!!.visibility = View.VISIBLE
        } else {
            scopeIcon!!.visibility = View.GONE
        }
    }

    private fun showPopup(view: View, placeholderView: View) {
        // The !! reads of popupHeight, popupWidth, lastScreenY and anchorY throw if the first
        // layout measurement has not happened yet.
        popupWindow!!.contentView = popupContentView
        popupWindow!!.isFocusable = true
        popupWindow!!.height = popupHeight!!
        popupWindow!!.width = popupWidth!!
        popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow!!.setOnDismissListener { hideOnDismiss(placeholderView) }
        val anchorScreenY = computeAnchorScreenY()
        // If the anchor now sits lower than when measured, for example 1400 against 1200, the
        // placeholder is shown; hideOnDismiss hides it again.
        if (lastScreenY!! < anchorScreenY) {
            placeholderView.visibility = View.VISIBLE
        }

        popupWindow!!.setBackgroundDrawable(ColorDrawable(resources!!.getColor(R.color.white)))
        popupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, 0, anchorY!! - popupHeight!!)
        privateReplyText!!.setText(ConversationHelper.getPrivateReplyLabel(
                responseMetaInfo!!.provider!!.providerType))
        publicReplyText!!.setText(ConversationHelper.getPublicReplyLabel(
                responseMetaInfo!!.provider!!.providerType))
        // Initial highlight follows the responder's current scope.
        if (!responseMetaInfo!!.isPrivateMessage()) {
            showPublicState()
        } else {
            showPrivateState()
        }

        // Listeners are set again on every show, replacing earlier ones. Public applies at once
        // and closes the popup.
        publicReplyContainer!!.setOnClickListener {
            responseMetaInfo!!.disablePrivateMessage()
            showPublicState()
            dismissPopup()
        }

        // Private does not close the popup here; it opens the scope controller's dialog and
        // notifies the composer of a text change.
        privateReplyContainer!!.setOnClickListener {
            scopeController!!.show(layoutInflater, it.context, true)
            scopeListener!!.notifyTextChanged()
        }
    }

    private fun hideOnDismiss(bottomActionViewPlaceholder: View) {
        // GONE rather than INVISIBLE frees the reserved height once the popup closes.
        if (bottomActionViewPlaceholder.visibility == View.VISIBLE) {
            bottomActionViewPlaceholder.visibility = View.GONE
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    fun getScreenHeight(activityView: View): Int {
        val rect = Rect()
        // get the height on the screen
        activityView.getWindowVisibleDisplayFrame(rect)
        // full height of the display
        val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    /**
     * Closes the popup without moving the cursor, and does nothing before bind.
     */
    fun dismiss() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Private accessors through which the layout callback in waitForLayout reads and writes this
     * popup's measured state.
     */
    companion object {
        private fun getAnchorScreenY(popup: ReplyScopePopup) = popup.computeAnchorScreenY()
        private fun getDisplayHeight(popup: ReplyScopePopup, view: View) = popup.computeDisplayHeight(view)
        private fun getPopupHeight(popup: ReplyScopePopup) = popup.popupHeight
        private fun getAnchorView(popup: ReplyScopePopup) = popup.anchorView
        private fun isInputShown(popup: ReplyScopePopup) = popup.inputShown
        private fun getResponseOptionView(popup: ReplyScopePopup) = popup.responseOptionView
        private fun setPopupHeight(popup: ReplyScopePopup, value: Int?) {popup.popupHeight = value}
        private fun setLastScreenY(popup: ReplyScopePopup, value: Int?) {popup.lastScreenY = value}
        private fun setPlaceholderShown(popup: ReplyScopePopup, value: Boolean) {popup.placeholderShown = value}
        private fun setInputShown(popup: ReplyScopePopup, value: Boolean) {popup.inputShown = value}
        private fun setAnchorY(popup: ReplyScopePopup, value: Int?) {popup.anchorY = value}
        private fun setPopupWidth(popup: ReplyScopePopup, value: Int?) {popup.popupWidth = value}

    }
}
