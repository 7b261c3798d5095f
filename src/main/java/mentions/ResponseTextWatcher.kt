/*
 * Reacts to each edit of the reply text. It keeps the Instagram screen-name prefix whole, picks
 * the character limit through ReplyOptions, shows the remaining count, tints overflow and URLs,
 * and enables or disables the send icon. Its ReplyOptions and ConversationResponder are the
 * objects ResponseComposer passes in, so a limit switch made here is visible there. Only
 * afterTextChanged does any work: it edits the Editable in place, and its final URL pass records
 * its spans so the next call can remove just those.
 */
package mentions

import android.content.res.Resources
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.StringUtils2
import com.twitter.twittertext.Extractor
import com.twitter.twittertext.Extractor.Entity
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder

class ResponseTextWatcher(
    private val rpHandler: ReplyOptions,
    private val screenName: String,
    private val screenNamePlusSpace: String,
    private val countView: TextView,
    private val responseSendIcon: ImageView,
    private val responseMetaInfo: ConversationResponder,
    private val resources: Resources
) : TextWatcher
{
    // Fixed at construction; without a default limit the limit and overflow logic is skipped and
    // only the send state is updated.
    private val hasPortal: Boolean = rpHandler.getDefaultLimit() != null

    // URL spans added by the final pass of the previous edit.
    private val urlSpans = ArrayList<Any>()

    init {
        val canEdit = responseMetaInfo.isReplyEnabled
    }

    fun disableSend() {
        responseSendIcon.setImageResource(R.drawable.ic_action_send_disabled)
        responseSendIcon.isEnabled = false
    }

    private fun enableSend() {
        responseSendIcon.setImageResource(R.drawable.ic_action_send_now)
        responseSendIcon.isEnabled = true
    }

    // Send is enabled only when no token refresh is pending and the text has a positive display
    // length.
    private fun updateSendState(message: String) {
        if (!responseMetaInfo.isTokenRefreshNeeded && responseMetaInfo.getDisplayLength(message) > 0) {
            enableSend()
        } else {
            disableSend()
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (responseMetaInfo.isInstagramNotAuthor && !StringUtils2.isNullOrEmpty(screenName)) {
            val message = s.toString()
            // If the user erased the space after the prefix, e.g. "@annhello" with prefix "@ann ",
            // the name itself is deleted, leaving "hello".
            if (!message.startsWith(screenNamePlusSpace) && message.startsWith(screenName)) {
                s.delete(0, screenName.length)
            }
        }

        val displayLength = responseMetaInfo.getDisplayLength(s.toString())
        val messageLength: Int = s.length
        var count: Int?

        if (hasPortal) {
            // On overflow, a limit not yet switched is switched for Twitter public replies and
            // reset for other replies. Under the limit the default is used and the switch cleared.
            // Once switched, count keeps the value getLimitForLength returned.
            count = rpHandler.getLimitForLength(displayLength)
            if (count != null && displayLength > count && !rpHandler.isLimitSwitched()) {

                if (responseMetaInfo.isReplyEnabled && responseMetaInfo.isTwitterPublicReply) {
                    rpHandler.switchLimit()
                } else {
                    rpHandler.resetLimit()
                }

            } else if (!rpHandler.isLimitSwitched()) {
                count = rpHandler.getDefaultLimit()
                rpHandler.resetLimit()
            }

            if (responseMetaInfo.canSendReply() && count != null) {
                countView.visibility = View.VISIBLE
                val remaining = responseMetaInfo.getDisplayLength(s.toString())
                // The remaining count can go negative, e.g. 280 - 290 shows -10.
                countView.text = (count - remaining).toString()
            } else {
                countView.visibility = View.INVISIBLE
            }

            // When the text is not empty, all underline and colour spans are removed and the whole
            // text is set black before recolouring. This keeps old URL and overflow tints from
            // earlier edits from staying.
            if (responseMetaInfo.isReplyEnabled) {
                if (messageLength > 0) {
                    for (span in s
                        .getSpans(
                            0, s.length,
                            UnderlineSpan::class.java
                        )) {
                        s.removeSpan(span)
                    }
                    for (span in s
                        .getSpans(
                            0, s.length,
                            ForegroundColorSpan::class.java
                        )) {
                        s.removeSpan(span)
                    }
                    s.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.black
                            )
                        ), 0, messageLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (responseMetaInfo.isTwitter()) {
                    val extractor: Extractor ?
                    extractor = Extractor()
                    val entities = extractor.extractURLsWithIndices(s.toString())
                    var entity: Entity
                    for (i in entities.indices) {
                        entity = entities[i]
                        s.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.blue)),
                            entity.start.toInt(), entity.end.toInt(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        s.setSpan(
                            UnderlineSpan(), entity.start
                                .toInt(), entity.end.toInt(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Overflow is tinted from getRemainingLength's index to the end. A Twitter public
                // reply keeps its send state here; any other reply has sending disabled.
                if (count != null && responseMetaInfo.getDisplayLength(s.toString()) > count) {
                    val index = responseMetaInfo.getRemainingLength(s.toString(), count)
                    if (index != null && index < messageLength) {
                        s.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.response_overflow_text_color
                                )
                            ),
                            index,
                            messageLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    if (!responseMetaInfo.isTwitterPublicReply) {
                        disableSend()
                    }
                } else {
                    updateSendState(s.toString())
                }
            } else if (count != null && displayLength > count) {
                disableSend()
            } else {
                updateSendState(s.toString())
            }
        } else {
            updateSendState(s.toString())
        }

        // Removes only the spans the previous final pass added before adding new ones, so URL
        // spans do not pile up over edits.
        for (span in urlSpans) {
            s.removeSpan(span)
        }
        urlSpans.clear()
        val extractor: Extractor ?
        extractor = Extractor()
        val entities = extractor.extractURLsWithIndices(s.toString())
        var entity: Entity
        for (i in entities.indices) {
            entity = entities[i]
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.blue))
            val underlineSpan = UnderlineSpan()
            s.setSpan(
                colorSpan,
                entity.start.toInt(), entity.end.toInt(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                underlineSpan, entity.start
                    .toInt(), entity.end.toInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            urlSpans.add(colorSpan)
            urlSpans.add(underlineSpan)
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
    }

    companion object
}
