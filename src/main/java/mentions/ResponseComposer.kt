/*
 * Manages the reply editor for a conversation. It fills the edit field with an optional prompt and
 * a leading screen name, and uses spans to colour the screen name, overflow text and URLs. It also
 * shows how many characters remain against the limit chosen by a ReplyOptions instance, whose
 * reply state is the ConversationResponder this class also reads. bindResponse sets the label,
 * applies the initial text and refreshes the limits, and only then attaches a ResponseTextWatcher.
 * removeWatcher detaches that watcher and notifyTextChanged re-runs it by hand, while the
 * signature toggle and the image preview update the same views and count.
 */
package mentions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImagePicker
import app.util.SignatureChecks
import app.util.StringUtils2
import com.twitter.twittertext.Extractor
import com.twitter.twittertext.Extractor.Entity
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.utils.SelectionControlEditText
import com.squareup.picasso.Picasso

class ResponseComposer(
    private val userRepo: UserRepo,
    private val editText: SelectionControlEditText?,
    private val countView: TextView,
    responsePortalIcon: ImageView,
    private val responseSendIcon: ImageView,
    private val screenNameTextView: TextView,
    private val fromSignatureIconView: ImageView,
    private val signatureIconView: ImageView,
    private val responseImageView: ImageView,
    private val responseImageContainer: RelativeLayout,
    private val responseImageParentContainer: RelativeLayout,
    private val responseMetaInfo: ConversationResponder,
    private val picasso: Picasso,
    private val resources: Resources
) {
    /**
     * Stays null until bindResponse creates it; notifyTextChanged and removeWatcher act on
     * whichever watcher is current.
     */
    private var textWatcher: ResponseTextWatcher? = null
    /**
     * Holds the default, active and switched limits; it receives this composer and the same
     * ConversationResponder, so both work on one reply state.
     */
    private val responseHandler = ReplyOptions(responsePortalIcon, responseMetaInfo, this)

    /**
     * Shows the on or off signature drawable to match the flag; callers run it after each change
     * to that flag.
     */
    private fun updateSignatureIcon() {
        if (responseMetaInfo.isIncludeSignature()) {
            signatureIconView.setImageResource(R.drawable.icon_signature_on)
        } else {
            signatureIconView.setImageResource(R.drawable.icon_signature)
        }
    }


    private fun applyText(
        handler: ReplyOptions, metaMessage: String?,
        screenName: String?,
        screenNamePlusSpace: String,
        count: Int?
    ) {
        var ms = metaMessage
        var aScreenName = screenName
        if (!StringUtils2.isNullOrEmpty(metaMessage) && ms != null && ms.contains("{{screenName}}")) {
            aScreenName = screenName ?: ""
            ms = ms.replace("{{screenName}}", aScreenName);
        }
        var spannable: SpannableString? = if (ms != null) SpannableString(ms) else null

        if (!StringUtils2.isNullOrEmpty(aScreenName) && responseMetaInfo.isInstagramNotAuthor) {
            // An empty but non-null message is replaced by the screen name plus one space, so the
            // field starts with just the prefix.
            if (StringUtils2.isNullOrEmpty(ms) && ms != null) {
                spannable = SpannableString(screenNamePlusSpace)
            }
            // The background span is added only when the text really starts with the name;
            // exclusive span ends mean text typed right after it does not take the colour.
            if (spannable != null && spannable.toString().startsWith(aScreenName!!)) {
                spannable.setSpan(
                    BackgroundColorSpan(
                        ContextCompat.getColor(
                            countView.context,
                            R.color.response_screenname_bg_color
                        )
                    ),
                    0,
                    aScreenName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            editText?.setText(spannable)
            // minStart gets the prefix length, e.g. 5 for "@ann ".
            editText?.minStart = screenNamePlusSpace.length
            updateCount()
        }
        if (ms != null) {
            val messageLength = ms.length
            val displayLength = responseMetaInfo.getDisplayLength(ms)
            val length = ms.length
            // Compares the provider's display length, not the raw length, against the given limit;
            // a null count skips the overflow handling.
            if (count != null && displayLength > count) {
                // The tail from the index returned by getRemainingLength to the end is tinted; no
                // span is added when the index is null or not inside the text.
                val index = responseMetaInfo.getRemainingLength(ms, count)
                if (index != null && index < length && spannable != null) {
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                countView.context,
                                R.color.response_overflow_text_color
                            )
                        ),
                        index, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Only a Twitter public reply with replying enabled switches to the alternate
                // limit; overflow in any reply that is not a Twitter public reply disables the
                // send icon.
                if (responseMetaInfo.isReplyEnabled && responseMetaInfo.isTwitterPublicReply) {
                    handler.switchLimit()
                }
                if (!responseMetaInfo.isTwitterPublicReply) {
                    disableSend()
                }
            }


            val extractor: Extractor? = Extractor()
            val urlindices: List<Entity>?
            urlindices = extractor!!.extractURLsWithIndices(ms)
            var newurls: Entity?
            for (i in urlindices!!.indices) {
                newurls = urlindices[i]
                //SPANS
                if (spannable != null)
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(countView.context, R.color.blue)),
                        newurls.start.toInt(),
                        newurls.end.toInt(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                if (spannable != null) spannable.setSpan(
                    UnderlineSpan(),
                    newurls.start.toInt(),
                    newurls.end.toInt(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            editText?.setText(spannable)
            editText?.setSelection(messageLength)
            updateCount()
        } else {
            // With no message the count is still refreshed and sending starts disabled when the
            // field is empty; editText must be non-null here.
            updateCount()
            if (TextUtils.isEmpty(editText!!.text)) disableSend()
        }
    }

    /**
     * Remaining equals limit minus text length. The limit is the one ReplyOptions gives for the
     * current length; if the text is longer, the active limit is used, otherwise the limit is
     * reset. Media on a non-Twitter reply takes 24 characters: limit 140, media and 30 characters
     * give 140 - 24 - 30 = 86.
     */
    private fun updateCount() {
        var remaining = editText?.text?.length ?: 0
        var count = responseHandler.getLimitForLength(remaining) ?: 0

        if (remaining > count) {
            count = responseHandler.getActiveLimit() ?: 0
        } else {
            responseHandler.resetLimit()
        }

        if (responseMetaInfo!!.hasMedia() && !responseMetaInfo.isTwitter()) {
            count -= 24
        }

        remaining = count - remaining
        countView!!.text = remaining.toString()
    }

    private fun toggleSignature() {
        val updated = !responseMetaInfo.isIncludeSignature()
        responseMetaInfo.setIncludeSignature(updated)
        updateSignatureIcon()
        updateCharCount()
    }

    /**
     * Users who may not opt out get the signature forced on with no click listener; the others
     * toggle it by tapping the icon.
     */
    private fun bindSignatureToggle() {
        if (userRepo.isSignatureOptOutAllowed()) {
            signatureIconView.setOnClickListener { toggleSignature() }
        } else {
            responseMetaInfo.setIncludeSignature(true)
        }
        updateSignatureIcon()
    }

    /**
     * Greys out the send icon and blocks taps; this class never re-enables it, which the text
     * watcher does.
     */
    fun disableSend() {

        responseSendIcon!!.setImageResource(R.drawable.ic_action_send_disabled)
        responseSendIcon!!.isEnabled = false
    }

    fun moveCursorToEnd() {
        val count = editText?.text?.length ?: 0
        editText?.setSelection(count)
    }

    fun getResponseHandler(): ReplyOptions {
        return responseHandler
    }

    /**
     * The screen-name label shows only for Twitter conversations that are not private messages.
     */
    fun updateScreenNameVisibility() {
        if (responseMetaInfo.isTwitter() && !responseMetaInfo.isPrivateMessage()) screenNameTextView.visibility =
            View.VISIBLE else screenNameTextView.visibility = View.GONE
    }

    /**
     * When signatures are allowed for this user and conversation, both icons show and the toggle
     * is bound; otherwise they hide and the signature is forced off.
     */
    fun updateSignatureVisibility(refreshCount: Boolean) {
        if (SignatureChecks.isSignatureEnabled(userRepo, responseMetaInfo))
        {
            fromSignatureIconView.visibility = View.VISIBLE
            signatureIconView.visibility = View.VISIBLE
            bindSignatureToggle()
        }
        else {
            fromSignatureIconView.visibility = View.GONE
            signatureIconView.visibility = View.GONE
            responseMetaInfo.setIncludeSignature(false)
        }
        if (refreshCount) {
            updateCharCount()
        }
    }

    /**
     * Runs the watcher's logic on the current text without an edit; it does nothing before
     * bindResponse has set a watcher.
     */
    fun notifyTextChanged() {
        if (editText != null) {
            textWatcher?.afterTextChanged(editText.text!!)
        }
    }

    /**
     * True only for a Facebook provider in a private message; a null provider gives false.
     */
    val isFacebookProvider: Boolean
        get() {
            val provider = responseMetaInfo!!.provider
            return provider?.providerType === ProviderType.FACEBOOK && responseMetaInfo.isPrivateMessage()
        }

    fun removeWatcher() {
        editText?.removeTextChangedListener(textWatcher)
    }


    fun hideResponseImage() {
        responseImageParentContainer!!.visibility = View.GONE
        responseImageContainer!!.visibility = View.GONE
        responseImageView!!.setImageBitmap(null)
        responseImageView.visibility = View.GONE
    }

    fun bindResponse(replyLabel: String?, respondingLabel: String?) {
        val screenNamePlusSpace = if (replyLabel != null) "$replyLabel " else ""

        if (!responseMetaInfo.canSendReply() || responseHandler.getDefaultLimit() == null) {
            countView!!.visibility = View.INVISIBLE
        }
        setReplyLabel(replyLabel)
        applyText(
            responseHandler, respondingLabel,
            replyLabel,
            screenNamePlusSpace,
            responseHandler.getActiveLimit()
        )

        responseHandler.refresh()
        textWatcher = ResponseTextWatcher(
            responseHandler,
            replyLabel!!, screenNamePlusSpace, countView, responseSendIcon, responseMetaInfo, resources
        )
        editText!!.addTextChangedListener(textWatcher)
    }

    /**
     * selectedImage must be non-null when a context is given; without a context no bitmap is
     * loaded and the containers show empty.
     */
    fun showImage(selectedImage: Uri?, imageUrl: Intent?, context: Context?) {

        var image: Bitmap? = null
        if (context != null) {
            image = ImagePicker.cacheSelectedImage(context, selectedImage!!, imageUrl)
        }

        // unhide image, and populate it
        responseImageParentContainer!!.visibility = View.VISIBLE
        responseImageContainer!!.visibility = View.VISIBLE
        responseImageView!!.setImageBitmap(image)
        responseImageView.visibility = View.VISIBLE
    }

    /**
     * A null url leaves the preview untouched; otherwise the placeholder shows while loading and
     * on error.
     */
    fun loadImage(url: String?) {
        if (url != null) {
            picasso.load(url)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(responseImageView)

            // unhide image
            responseImageParentContainer.visibility = View.VISIBLE
            responseImageContainer.visibility = View.VISIBLE
            responseImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Colours the resource label from the first place the screen name appears to its end.
     * Visibility is refreshed even when the name is empty.
     */
    fun setReplyLabel(screenName: String?) {
        if (!StringUtils2.isNullOrEmpty(screenName)) {
            val text = resources.getString(R.string.response_to_label, screenName)
            val spannable = SpannableString(text)
            val start = text.indexOf(screenName!!)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(countView.context, R.color.default_reach_blue_color)),
                start,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            screenNameTextView!!.text = spannable
        }
        updateScreenNameVisibility()
    }

    fun syncScreenName() {
        val message = editText?.text?.toString() ?: ""
        val screenName = responseMetaInfo.screenName
        if (responseMetaInfo.isInstagramNotAuthor) {
            if (!StringUtils2.isNullOrEmpty(screenName)) {
                if (!message.startsWith(screenName!!)) {
                    val updatedMessage = resources.getString(
                        R.string.two_string_format, screenName, message
                    )
                    editText?.setText(updatedMessage)

                    editText?.text?.setSpan(
                        BackgroundColorSpan(
                            ContextCompat.getColor(
                                editText.context,
                                R.color.response_screenname_bg_color
                            )
                        ),
                        0,
                        screenName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else if (!StringUtils2.isNullOrEmpty(screenName)) {
            if (message.startsWith(screenName!!)) {
                val updatedMessage = message.replace(screenName, "")
                editText?.setText(updatedMessage)
            }
        }
    }

    /**
     * Chooses the limit as updateCount does, media deduction included, but writes the count only
     * when the field is empty; when there is text it only moves the cursor to the end.
     */
    fun updateCharCount() {
        var remaining = editText?.text?.length ?: 0
        var count = responseHandler.getLimitForLength(remaining) ?: 0

        if (remaining > count) {
            count = responseHandler.getActiveLimit() ?: 0
        } else {
            responseHandler.resetLimit()
        }

        if (responseMetaInfo.hasMedia() && !responseMetaInfo.isTwitter()) {
            count -= 24
        }

        if (!StringUtils2.isNullOrEmpty(editText?.text.toString())) {
            moveCursorToEnd()

        } else {
            remaining = count - remaining
            countView?.text = remaining.toString()
        }
    }

    /**
     * Uses the active limit with no media deduction; with text present only the cursor moves, and
     * an empty field shows the full active limit.
     */
    fun updateRemainingCount() {
        val replyOptions = responseHandler
        val remaining = replyOptions.getActiveLimit()

        val modifiedText = editText?.text ?: ""
        if (remaining != null) {
            if (!StringUtils2.isNullOrEmpty(modifiedText.toString())) {
                moveCursorToEnd()
            } else {
                val diff = remaining - modifiedText.length
                countView.text = diff.toString()
            }
        }
    }
}
