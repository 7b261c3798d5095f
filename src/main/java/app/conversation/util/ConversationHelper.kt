/*
 * Holds stateless helpers that decide, by provider type and network key, which reply options,
 * labels, response types and document types apply to a conversation, and that turn raw messages
 * into display text and list items. processConversation is the main pipeline. It clears and
 * refills a ConversationPlusMeta with top-level DrilldownMessageView2 items, nested replies and a
 * bot-handoff flag. Later helpers such as getReplyDocId, getReplyDocumentId, computeReplyFlags and
 * buildConversationItems read that meta back, so they expect it to be populated first. Text
 * helpers run HTML through jsoup down to plain text, swap expanded urls for display urls, and add
 * clickable spans for links and for mentions parsed from docMeta JSON. Signature and snooze
 * helpers build strings from user, cache and token state.
 */
package app.conversation.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.MultiValueMap
import com.melvetro.socialweb.common.UrlDrawable
import com.melvetro.socialweb.conversation.MediaEntryPayload
import com.melvetro.socialweb.conversation.NetworkKey
import com.melvetro.socialweb.conversation.action.responding.ResponseType
import com.melvetro.socialweb.conversation.bottemplates.BotTemplatePayload
import com.melvetro.socialweb.conversation.bottemplates.ButtonBotTemplate
import com.melvetro.socialweb.conversation.detail.item.Recipient
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.AttachedTag
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.ConversationInvite
import com.melvetro.socialweb.serialization.api.v2.conversation.ConversationInviteType
import com.melvetro.socialweb.serialization.api.v2.conversation.DiscussionStyle
import com.melvetro.socialweb.serialization.api.v2.conversation.DocumentType
import com.melvetro.socialweb.serialization.api.v2.conversation.MediaType
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.history.History
import com.melvetro.socialweb.serialization.api.v2.history.LogType
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.serialization.api.v2.user.AgentSignature
import com.melvetro.socialweb.serialization.mobile.Token
import com.melvetro.socialweb.thirdparty.ResponseCallback
import com.squareup.picasso.Picasso
import template.BotTemplate
import conversationutil.ReplyPolicy
import templates.BotTemplateFactory
import templates.BotTemplateTypes
import mentions.Mention
import conversation.ConversationPlusMeta
import app.conversation.permissions.ReviewQueueComparator
import app.message.view.DateSectionItem
import app.message.view.DrilldownMessageView2
import app.message.view.ListItem
import app.message.view.SoftAttachItem
import app.util.CollectionUtils
import app.util.ConversationLauncher
import app.util.LocaleUtils
import app.util.Logger
import app.util.ResourceProvider
import app.util.StringUtils2
import app.util.ToastHelper
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

object ConversationHelper {
    /**
     * Returns a string resource id: the direct-message label for TWITTER and the private-reply
     * label for any other provider type.
     */
    @JvmStatic
    fun getPrivateReplyLabel(providerType: ProviderType): Int {
        return if (providerType === ProviderType.TWITTER) {
            R.string.response_selector_direct_message
        } else R.string.response_selector_private_reply
    }

    /**
     * Returns a string resource id: the public-tweet label for TWITTER and the public-reply label
     * for any other provider type.
     */
    @JvmStatic
    fun getPublicReplyLabel(providerType: ProviderType): Int {
        return if (providerType === ProviderType.TWITTER) {
            R.string.response_selector_public_tweet
        } else R.string.response_selector_public_reply
    }

    /**
     * Only LITHIUM restricts display: LI_COMMENT and LI_ANSWER documents return false there, and
     * every other combination returns true.
     */
    @JvmStatic
    fun canDisplayDocType(provider: Provider, documentType: DocumentType): Boolean {
        return if (provider.providerType === ProviderType.LITHIUM) {
            !(documentType === DocumentType.LI_COMMENT
                    || documentType === DocumentType.LI_ANSWER)
        } else true
    }

    /**
     * Matches on the network key through NetworkKey.matches rather than on ProviderType, like the
     * other key-based checks below.
     */
    @JvmStatic
    fun isWhatsApp(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.WHATSAPP_NETWORK_KEY)
    }

    /**
     * Appends the submitter signature with no separator, so any spacing must already be part of
     * the signature or the text. A null draft, a cleared include flag or an empty signature
     * returns the text unchanged.
     */
    @JvmStatic
    fun appendSignature(responseText: String, draft: ResponseDraft?): String {
        return if (draft != null && draft.isIncludeSignature && !StringUtils2.isNullOrEmpty(draft.submitterSignature)) {
            responseText + draft.submitterSignature
        } else responseText
    }

    /**
     * Requires a token plus both the cached agent-signature switch and the token's own flag. A
     * null isSignaturesEnabled on the token counts as false.
     */
    @JvmStatic
    fun isSignatureEnabled(cacheManager: CacheManager, token: Token?): Boolean {
        return if (token == null) {
            false
        } else cacheManager.isAgentSignatureEnabled && token.isSignaturesEnabled == true
    }

    /**
     * A null provider makes the ?. chain yield null, which is not INSTAGRAM, so the result is
     * false.
     */
    @JvmStatic
    fun isInstagram(provider: Provider?): Boolean {
        return (provider?.providerType === ProviderType.INSTAGRAM)
    }

    @JvmStatic
    fun isLithium(provider: Provider?): Boolean {
        return (provider?.providerType === ProviderType.LITHIUM)
    }

    @JvmStatic
    fun isSms(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.SMS_NETWORK_KEY)
    }

    @JvmStatic
    fun isSmooch(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.SMOOCH_NETWORK_KEY)
    }

    @JvmStatic
    fun isAppleNetwork(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.APPLE_NETWORK_KEY)
    }

    @JvmStatic
    fun isLinkedIn(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.LINKEDIN_NETWORK_KEY)
    }

    @JvmStatic
    fun isWeChat(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.WECHAT_NETWORK_KEY)
    }

    @JvmStatic
    fun isYouTube(provider: Provider?): Boolean {
        return NetworkKey.matches(provider, NetworkKey.YOUTUBE_NETWORK_KEY)
    }

    /**
     * True only when the provider matches none of the eight checks below; isWhatsApp is not among
     * them.
     */
    @JvmStatic
    fun isUnsupportedNetwork(provider: Provider?): Boolean {
        return !(isLithium(provider)
                || isInstagram(provider)
                || isLinkedIn(provider)
                || isSms(provider)
                || isWeChat(provider)
                || isSmooch(provider)
                || isAppleNetwork(provider)
                || isYouTube(provider))
    }

    /**
     * Anything that is neither INSTAGRAM by type nor LinkedIn by network key counts as other. A
     * null provider is never INSTAGRAM, so for null the result rests only on the LinkedIn key
     * check.
     */
    @JvmStatic
    fun isOtherNetwork(provider: Provider?): Boolean {
        return !(isInstagram(provider) || isLinkedIn(provider))
    }

    /**
     * Only LITHIUM content is rendered as HTML with inline images; content from every other
     * provider is flattened to plain text by toSpannedContent.
     */
    fun toSpanned(content: String, providerType: ProviderType, picasso: Picasso, view: TextView?): Spanned {
        val lithiumContent = providerType === ProviderType.LITHIUM
        return toSpannedContent(content, lithiumContent, picasso, view)
    }

    /**
     * Returns null when no reply button should show. FACEBOOK and INSTAGRAM show the reply label
     * unless the reply is a secure message that is not public. LITHIUM shows it only for LI_QANDA
     * discussions that are not secure-message replies. Every other provider gets null.
     */
    @JvmStatic
    fun getReplyButtonText(
        provider: Provider,
        style: DiscussionStyle?,
        resources: Resources,
        publicResponse: Boolean,
        secureMessageReply: Boolean,
        hideReplyOption: Boolean
    ): String? {
        if (hideReplyOption) {
            return null
        }
        if (provider.providerType === ProviderType.FACEBOOK || provider.providerType === ProviderType.INSTAGRAM) {
            return if (secureMessageReply && !publicResponse) {
                null
            } else resources.getString(ResponseType.REPLY.labelRes)
        }
        return if (provider.providerType === ProviderType.LITHIUM && style != null && style === DiscussionStyle.LI_QANDA && !secureMessageReply) {
            resources.getString(ResponseType.REPLY.labelRes)
        } else null
    }

    /**
     * With a known provider, both flags must be set and the provider must be FACEBOOK or LITHIUM,
     * or must match the WeChat, SMS or WhatsApp keys. A null provider skips every check and
     * returns true whatever the flags are.
     */
    @JvmStatic
    fun isReplyAllowed(replyAllowed: Boolean, secureResponse: Boolean, provider: Provider?): Boolean {
        return if (provider != null) {
            (replyAllowed && secureResponse) &&
                    (provider.getProviderType() === ProviderType.FACEBOOK
                            || provider.getProviderType() === ProviderType.LITHIUM
                            || isWeChat(provider)
                            || isSms(provider)
                            || isWhatsApp(provider))
        } else {
            true
        }
    }

    /**
     * Only LITHIUM LI_QANDA conversations differ from REPLY. There, a draft marked as an answer
     * becomes ANSWER, and any other isAnswer value, null included, becomes COMMENT.
     */
    @JvmStatic
    fun getResponseType(conversation: Conversation, responseDraft: ResponseDraft, provider: Provider): ResponseType {
        var type = ResponseType.REPLY
        if (provider.providerType === ProviderType.LITHIUM) {
            if (conversation.discussionStyle != null && conversation.discussionStyle === DiscussionStyle.LI_QANDA) {
                type = if (responseDraft.isAnswer == true) ResponseType.ANSWER else ResponseType.COMMENT
            }
        }
        return type
    }

    /**
     * Uses the same LITHIUM LI_QANDA split as getResponseType but is driven by
     * useProvidedDocument: true means a COMMENT on the provided document, false means a new
     * ANSWER.
     */
    fun getResponseTypeFor(provider: Provider, style: DiscussionStyle?, useProvidedDocument: Boolean): ResponseType {
        var responseType = ResponseType.REPLY
        if (provider.providerType === ProviderType.LITHIUM) {
            if (style != null && style === DiscussionStyle.LI_QANDA) {
                responseType = if (useProvidedDocument) ResponseType.COMMENT else ResponseType.ANSWER
            }
        }
        return responseType
    }

    /**
     * Returns null outside LITHIUM LI_QANDA, so callers must handle a missing document type.
     * Inside it, COMMENT maps to LI_COMMENT and every other response type maps to LI_ANSWER.
     */
    fun getDocumentTypeFor(provider: Provider, discussionStyle: DiscussionStyle, responseType: ResponseType): DocumentType? {
        var documentType: DocumentType? = null
        if (provider.providerType === ProviderType.LITHIUM) {
            if (discussionStyle === DiscussionStyle.LI_QANDA) {
                documentType = if (responseType === ResponseType.COMMENT) {
                    DocumentType.LI_COMMENT
                } else {
                    DocumentType.LI_ANSWER
                }
            }
        }
        return documentType
    }

    /**
     * Mobile allows 10000 characters. Otherwise the limit is 140, or 280 for non-CJK locales.
     */
    @JvmStatic
    fun getMaxCharCount(isMobile: Boolean, localeHelper: ResourceProvider): Int {
        var count: Int
        if (isMobile) {
            count = 10000
        } else {
            count = 140
            if (LocaleUtils.isNonCjkLocale(localeHelper.locale)) {
                count = 280
            }
        }
        return count
    }

    /**
     * Rebuilds conversationPlusMeta from the conversation in two passes over
     * conversation.messages. The first pass indexes every message by id and records reference
     * documents. The second pass files each message as either a top-level item or a reply,
     * tracking public and private presence, soft attaches and bot handoffs as it goes. Replies are
     * then attached to their parent items, and everything goes to populate in one call, so the
     * meta is only complete after this method returns.
     */
    fun processConversation(
        conversationPlusMeta: ConversationPlusMeta,
        conversation: Conversation,
        providerRepo: ProviderRepository,
        userRepo: UserRepo,
        tagRepo: TagRepo
    ) {
        val switchMap = HashMap<String, DrilldownMessageView2>()
        val replyKeys = HashSet<String>()
        val primary = conversation.primaryMessage
        val primaryAuthorId = primary.author.authorId
        // The provider is resolved once from the primary message and applied to every message. It
        // may be null, and then shouldIncludeMessage is false for each message, so all of them
        // stay top level.
        val provider = providerRepo.findProvider(primary.network, primary.networkinstance)
        // Must run before the addEntry and populate calls below, because both write into this same
        // meta.
        conversationPlusMeta.clear()
        val references = HashSet<String>()
        // Holds the documentId of the first reference document met in list order; later reference
        // documents only add to references. Example: reference docs with documentIds 7 then 9 give
        // a refDocId of 7.
        var refDocId: Long? = null
        val ids = HashMap<String, Message>()
        for (m in conversation.messages) {
            if (m.isReferenceDoc == true) {
                references.add(m.id)
                if (refDocId == null) {
                    refDocId = m.documentId
                }
            }
            // A duplicate id overwrites the earlier entry, so the last message with that id wins.
            // shouldSkipMessage uses this map to tell whether a parent exists in the conversation.
            ids[m.id] = m
        }

        // Invites are keyed by the documentId of their message, so a later invite for the same
        // document replaces an earlier one.
        val secureInvites = HashMap<Long, ConversationInvite>()
        for (rdi in CollectionUtils.orEmpty(conversation.conversationInvites)) {
            val invite = rdi
            secureInvites[invite.documentId] = invite
        }
        val replies = MultiValueMap<String, Message>()
        // Only BOT_HANDOFF_TO_AGENT histories are kept; they mark where a run of bot-tagged
        // messages ends.
        val histories = filterBotHandoffs(conversationPlusMeta.histories)
        var prev: Message? = null
        // bothType stays true from a bot-tagged message until a handoff is detected, and it is
        // passed into each DrilldownMessageView2 built while it is on.
        var bothType = false
        var hasPublicMessages = false
        var hasPrivateMessages = false
        var softAttachCount = 0L
        var canViewAllPrivate = true
        for (entry in conversation.messages) {
            // A message without an id is logged and never filed, but it still becomes prev below,
            // so the history check for the next message measures from it.
            if (StringUtils2.isNullOrEmpty(entry.id)) {
                Log.e("LSW", "Found message with no message source id")
            } else {
                if (provider != null && provider.providerType === ProviderType.LITHIUM) {
                    val id = entry.inReplySourceId
                    if (!StringUtils2.isNullOrEmpty(id)) {
                        // LITHIUM replies can point at their parent with a path prefix. The prefix
                        // is swapped for the provider instance plus a colon so the value lines up
                        // with message ids. Example: "/messages/id/42" with providerInstance "p1"
                        // becomes "p1:42".
                        if (id.startsWith("/messages/id/")) {
                            entry.inReplySourceId = entry.inReplySourceId.replace(
                                "/messages/id/",
                                String.format("%s:", provider.providerInstance)
                            )
                        }
                    }
                }

                // A tagged message switches bothType on. While it is on, a handoff history
                // strictly between the previous and current message switches it off. An untagged
                // message that carries a responseId also switches it off and adds a synthetic
                // handoff history entry. The flag is updated before this message's item is built,
                // so the message that switches it on already gets true.
                val tagged = hasMatchingTag(entry, tagRepo)
                if (!bothType) {
                    if (tagged) {
                        bothType = true
                    }
                } else {
                    if (hasHistoryBetween(histories, prev, entry)) {
                        bothType = false
                    } else if (hasResponseId(entry) && !tagged) {
                        conversationPlusMeta.addEntry(HistoryFormatter.createBotHandoffHistory(entry))
                        bothType = false
                    }
                }

                // A message becomes a top-level item when it may not be nested or when
                // shouldSkipMessage keeps it at the top. Only messages that pass both tests are
                // filed as replies under inReplySourceId. The public, private and
                // canViewAllPrivate flags are counted from top-level items only.
                if (!shouldIncludeMessage(entry, provider) || shouldSkipMessage(conversation, entry, references, ids)) {
                    if (entry.isPrivate) {
                        hasPrivateMessages = true
                        if (!entry.userHasPermissionToView) {
                            canViewAllPrivate = false
                        }
                    } else {
                        hasPublicMessages = true
                    }
                    // True when this message's author id equals the primary message's author id;
                    // the value is passed to the item as is.
                    val sameAuthor = primaryAuthorId == entry.author.authorId
                    val secureMessageInvite = secureInvites[entry.documentId]
                    // A message counts as a secure response only when an invite exists for its
                    // documentId and that invite's type is SECUREMESSAGE.
                    val secureResponse =
                        secureMessageInvite != null && secureMessageInvite.type === ConversationInviteType.SECUREMESSAGE
                    val item: DrilldownMessageView2
                    // A soft-attached message becomes a SoftAttachItem, which does not receive
                    // bothType or secureResponse, and it is counted in softAttachCount.
                    if (entry.isSoftAttached == true) {
                        item = SoftAttachItem(conversation.displayNumber, entry, conversation.discussionStyle, sameAuthor)
                    } else {
                        item = DrilldownMessageView2(
                            conversation.displayNumber,
                            entry,
                            conversation.discussionStyle,
                            sameAuthor,
                            true,
                            false,
                            bothType,
                            secureResponse
                        )
                    }
                    // Top-level items are keyed by message id so the reply pass below can find
                    // their parents.
                    switchMap[entry.id] = item
                    if (entry.isSoftAttached == true) {
                        softAttachCount++
                    }
                } else {
                    // Replies are grouped under the parent id, as rewritten above for LITHIUM, and
                    // the reply's own id goes into replyKeys.
                    val parentId = entry.inReplySourceId
                    replies.put(parentId, entry)
                    val entryId = entry.id
                    replyKeys.add(entryId)
                }
            }

            prev = entry
        }
        // Runs only after every message has been seen, so a reply may come before its parent in
        // the list. A parent key with no top-level item, for example a reply whose parent was
        // itself filed as a reply, is logged, and its replies are not attached.
        for ((key, value) in replies.entries()) {
            val item = switchMap[key]
            if (item != null) {
                for (message in value) {
                    item.addReply(message)
                }
                val sortedList = item.children
                // Sorts the list returned by children with ReviewQueueComparator once every reply
                // for this parent has been added, so the order of addReply calls does not matter.
                Collections.sort(sortedList, ReviewQueueComparator())
            } else {
                Log.e("LSW", "Error finding parent  $key for message")
            }
        }

        val isFanEnabled = userRepo.isActiveUserSuperFan()
        // refDocId stays null when the conversation has no reference document; getReplyDocId later
        // reads that value back as referenceDocId.
        conversationPlusMeta.populate(
            conversation, switchMap, replyKeys, hasPublicMessages, hasPrivateMessages, refDocId, references, provider,
            softAttachCount, canViewAllPrivate, isFanEnabled
        )
    }

    /**
     * Returns a new list holding only BOT_HANDOFF_TO_AGENT entries, in input order. Null or empty
     * input gives an empty list, never null.
     */
    private fun filterBotHandoffs(list: List<History>?): List<History> {
        val result = ArrayList<History>()
        if (list == null || list.isEmpty()) {
            return result
        }
        for (h in list) {
            if (h.logType === LogType.BOT_HANDOFF_TO_AGENT) {
                result.add(h)
            }
        }

        return result
    }

    /**
     * True when some history time lies strictly between the start and end publish dates; equal
     * times do not count. Example: start 1000 and end 2000 with a history at 1500 give true, and a
     * history at 2000 gives false. A null start, as for the first message, always gives false.
     */
    private fun hasHistoryBetween(list: List<History>?, start: Message?, end: Message?): Boolean {
        var hasHistory = false
        if (start != null && end != null && list != null) {
            for (h in list) {
                val l = h.historyEpochMillis
                val millis = start.publishDate
                if (l > millis) {
                    val pastEnd = h.historyEpochMillis
                    val focusEnd = end.publishDate
                    if (pastEnd < focusEnd) {
                        hasHistory = true
                        break
                    }
                }
            }
        }

        return hasHistory
    }

    // Returns true when the message stays in the top level list instead of being nested under its parent
    @JvmStatic
    fun shouldSkipMessage(
        conversation: Conversation,
        message: Message,
        referenceDocIds: Set<String>,
        messagesInConvo: Map<String, Message>
    ): Boolean {
        // LI_COMMENT documents in an LI_QANDA conversation are always nested, whatever their
        // parent is. Otherwise a message stays top level when it has no parent id, when it replies
        // to a reference document, or when it replies to an id missing from the conversation.
        if (conversation.discussionStyle != null && conversation.discussionStyle === DiscussionStyle.LI_QANDA && message.documentType != null && message.documentType === DocumentType.LI_COMMENT) {
            return false
        }
        val replyId = message.inReplySourceId
        return StringUtils2.isNullOrEmpty(replyId)
                || referenceDocIds.contains(replyId)
                || !messagesInConvo.containsKey(replyId)
    }

    @JvmStatic
    fun hasResponseId(message: Message): Boolean {
        return message.responseId != null
    }

    /**
     * Returns the first message in list order, which need not be primaryMessage. A null or empty
     * message list gives null.
     */
    @JvmStatic
    fun getFirstMessage(c: Conversation?): Message? {
        val collection = c!!.messages

        return if (collection != null && collection.size > 0) {
            collection[0]
        } else null

    }

    /**
     * Finds the document to reply to when the draft's privacy may differ from the primary
     * message's. If findPrivate matches the primary's privacy, the primary is used. Otherwise the
     * first message item by the same author with the requested privacy is used, and failing that
     * it logs and falls back to the primary. Example: a public primary, findPrivate true and a
     * private message 12 by the same author give 12.
     */
    @JvmStatic
    fun getReplyDocumentId(conversationPlusMeta: ConversationPlusMeta, findPrivate: Boolean): Long {
        val c = conversationPlusMeta.conversation!!
        val primary = c.primaryMessage
        if (findPrivate == primary.isPrivate) {
            return primary.documentId
        } else {
            val authorId = primary.author.authorId
            for (item in conversationPlusMeta.messageItems) {
                if (item != null) {
                    val id = item.authorId2
                    if (id != null && id == authorId && item.isPrivate == findPrivate) {
                        return item.messageDocumentId
                    }
                }
            }
        }

        Log.w("LSW", "Failed to find document to reply to for primary doc scope and draft scope mismatch")
        return primary.documentId
    }

    /**
     * Null or empty input gives an empty string. Otherwise it returns convertHtml's tag-free
     * output without pretty printing, with entities still escaped in xhtml mode.
     */
    @JvmStatic
    fun markupToText(input: String?): String {
        val result = convertHtml(input, false)
        return result ?: ""
    }

    /**
     * Runs convertHtml with pretty printing on, then passes the tag-free result through
     * Html.fromHtml to decode its escaped entities. Null or empty content gives an empty string.
     */
    @JvmStatic
    fun htmlToPlainText(content: String): String {
        val markup = convertHtml(content, true)
        return if (markup != null) {
            Html.fromHtml(markup).toString()
        } else ""

    }

    /**
     * Zero or negative values mean not snoozed and return an empty string; otherwise the rounded
     * duration goes into the snoozed_label resource.
     */
    @JvmStatic
    fun getSnoozeLabel(snoozeUntil: Long, context: Context): String {
        if (snoozeUntil <= 0) {
            return ""
        }
        val duration = formatSnoozeDuration(snoozeUntil, context)
        return context.getString(R.string.snoozed_label, duration)
    }

    /**
     * Picks the largest unit that has at least one whole count and rounds to the nearest, with
     * exact halves rounding down. Example: 36 hours is 1 day plus 12 hours, and 12*2 equals 24
     * rather than exceeding it, so the result is 1 day; 37 hours gives 2 days. 90 minutes gives 1
     * hr and 91 minutes gives 2 hrs.
     */
    fun formatSnoozeDuration(duration: Long, context: Context): String {
        if (duration <= 0) {
            return ""
        }
        val days = TimeUnit.DAYS.toMillis(1)
        val hours = TimeUnit.HOURS.toMillis(1)
        val minutes = TimeUnit.MINUTES.toMillis(1)
        var quantity: Long
        val remainder: Long
        val label: String
        if (duration / days > 0) {
            quantity = duration / days
            remainder = duration % days
            if (remainder * 2 > days) {
                quantity++
            }
            // Days and hours choose between singular and plural resources; minutes always use a
            // single resource.
            label = if (quantity > 1) {
                context.getString(R.string.snooze_days_label, quantity)
            } else {
                context.getString(R.string.snooze_day_label, quantity)
            }
        } else if (duration / hours > 0) {
            quantity = duration / hours
            remainder = duration % hours
            if (remainder * 2 > hours) {
                quantity++
            }
            label = if (quantity > 1) {
                context.getString(R.string.snooze_hrs_label, quantity)
            } else {
                context.getString(R.string.snooze_hr_label, quantity)
            }
        } else {
            quantity = duration / minutes
            remainder = duration % minutes
            if (remainder * 2 > minutes) {
                quantity++
            }
            // Anything under half a minute rounds to 0, so it is raised to 1 and zero minutes is
            // never shown. Example: 20 seconds gives 1.
            if (quantity == 0L) {
                quantity++
            }
            label = context.getString(R.string.snooze_min_label, quantity)
        }

        return label
    }

    /**
     * Owner id 0 means unassigned, and the active user's own id shows the active_user string. Any
     * other id is looked up, with an empty string when the user or name is missing. getActiveUser
     * must return a user whenever ownerId is non-zero, because it is dereferenced with !!.
     */
    @JvmStatic
    fun getOwnerName(context: Context, userRepo: UserRepo, c: Conversation?): String {
        if (c == null) {
            return ""
        }
        return if (c.ownerId == 0L) {
            context.getString(R.string.unassigned)
        } else if (c.ownerId == userRepo.getActiveUser()!!.id) {
            context.getString(R.string.active_user)
        } else {
            val owner = userRepo.getUser(c.ownerId)
            if (!StringUtils2.isNullOrEmpty(owner?.name)) owner?.name ?: "" else ""
        }
    }

    /**
     * Only GOOGLEPLUS consults the primary message's commentable docMeta entry. Its string form
     * must equal "true", ignoring case, so a missing entry, whose string form is "null", gives
     * false. A null provider or any other type gives true.
     */
    @JvmStatic
    fun isCommentable(conversationPlusMeta: ConversationPlusMeta): Boolean {
        val provider = conversationPlusMeta.provider
        var result = true
        provider?.let {
            if (it.providerType === ProviderType.GOOGLEPLUS) {
                val c = conversationPlusMeta.conversation!!
                result = c.primaryMessage.docMeta["commentable"].toString().toBoolean()
            }
        }
        return result
    }

    /**
     * Feeds directMessage in computeReplyFlags. It skips reference docs and returns false as soon
     * as any message has no parent id or a private message replies to setId or originalPostId. It
     * returns true only if at least one public message replies to either id. Example: a single
     * public reply to setId gives true; adding a private reply to originalPostId makes it false.
     */
    private fun hasPublicReplyTo(
        setId: String?,
        originalPostId: String?,
        messages: List<Message>
    ): Boolean {
        var hasPublic = false
        for (m in messages) {
            if (m.getIsReferenceDoc() == true) {
                continue
            }

            //If we can't find where we are sending a reply to, suppress all replies
            m.getInReplySourceId() ?: return false
            if (m.getInReplySourceId() == setId || m.getInReplySourceId() == originalPostId) {
                if (m.isPrivate) {
                    return false
                }

                hasPublic = true
            }
        }

        return hasPublic
    }

    private fun getAuthorId(originalPost: Message): Long {
        return originalPost.author.authorId
    }

    /**
     * LITHIUM never yields a media url here. Other providers return the url of the first IMAGE or
     * LINK entry in media order, or null.
     */
    @JvmStatic
    fun getMediaUrl(message: Message, provider: Provider): String? {
        if (provider.providerType !== ProviderType.LITHIUM && message.media != null) {
            for (entry in message.media) {
                if (entry.type === MediaType.IMAGE || entry.type === MediaType.LINK) {
                    return entry.url
                }
            }
        }
        return null
    }

    // Returns the first video that is not already one of the message's expanded urls
    @JvmStatic
    fun getVideoUrl(message: Message): String? {
        // Null urlRecords count as none, so in that case the first VIDEO entry is returned.
        val expandedUrls = HashSet<String>()
        for (record in CollectionUtils.orEmpty(message.urlRecords)) {
            expandedUrls.add(record.expandedUrl)
        }
        if (message.media != null) {
            for (entry in message.media) {
                if (entry.type === MediaType.VIDEO && !expandedUrls.contains(entry.url)) {
                    return entry.url
                }
            }
        }
        return null
    }

    /**
     * response_recipients must be a JSON string holding a list of Recipient. A missing entry, a
     * non-string entry and a parse failure all return null, so callers cannot tell these cases
     * apart.
     */
    @JvmStatic
    fun parseRecipients(docMeta: Map<String, Any>?, objectMapper: ObjectMapper): List<Recipient>? {
        if (docMeta == null) {
            return null
        }
        val recipients = docMeta["response_recipients"] as? String ?: return null
        return try {
            objectMapper.readValue(recipients, object : TypeReference<List<Recipient>>() {})
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null when the message has no url records, which lets callers fall back to
     * getPostText. Otherwise, for each non-null record that has both a url and a display url,
     * every occurrence of the url is replaced by the display url, and nvm, when given, maps the
     * display url back to the url. Example: text "see U" with url U and display D becomes "see D",
     * and nvm gets D to U.
     */
    private fun replaceUrls(m: Message, nvm: MutableMap<String, String>?, markdown: Boolean): String? {
        var result: String?
        val records = m.urlRecords
        if (records != null) {
            result = getPostText(m, markdown)
            for (rd in records) {
                if (rd != null) {
                    val expandedUrl = rd.url
                    val displayUrl = rd.displayUrl
                    if (!StringUtils2.isNullOrEmpty(expandedUrl) && !StringUtils2.isNullOrEmpty(displayUrl)) {
                        //show the display url in the text and remember which url it stands for
                        result = result!!.replace(expandedUrl, displayUrl)
                        nvm?.put(displayUrl!!, expandedUrl)
                    }
                }
            }
        } else {
            result = null
        }
        return result
    }

    /**
     * A null message gives null, the only case with a null result. The post is treated as blank
     * when nothing but characters with codes up to 0x20 remain after trimming both ends. When it
     * is not blank and markdown is off, the untrimmed post content is returned.
     */
    @JvmStatic
    fun getPostText(m: Message?, markdown: Boolean): String? {
        if (m == null) return null

        //fall back to the response text when the post content is blank or markdown is requested
        if (m.getPostContent() != null) {
            val postText = m.getPostContent()
            var start = 0
            var end = postText.length - 1
            var trimmedStart = false
            // Works in two phases: start first moves past leading whitespace, then end moves back
            // past trailing whitespace. All-whitespace text ends with start past end and an empty
            // subsequence. Example: "  hi " gives start 2, end 3 and the trimmed text "hi".
            while (start <= end) {
                val ch = postText[if (!trimmedStart) start else end]
                val whitespace = ch.code <= 0x20
                if (!trimmedStart) {
                    if (!whitespace) {
                        trimmedStart = true
                    } else {
                        start++
                    }
                } else {
                    if (!whitespace) {
                        break
                    }
                    end--
                }
            }

            val trimmedText = postText.subSequence(start, end + 1)
            if (!StringUtils2.isNullOrEmpty(trimmedText.toString()) && !markdown) {
                return m.getPostContent()
            }
        }

        return if (m.response?.responseText != null) m.response.responseText else ""
    }

    /**
     * Resolves the message a reply would target through withReplyDocId and checks that message for
     * GDPR deletion. A null meta, or a missing conversation or provider, gives a null message.
     */
    @JvmStatic
    fun isGdprDeletedFor(c_con: ConversationPlusMeta?): Boolean {
        return isGdprDeleted(withReplyDocId(c_con))
    }

    /**
     * Equivalent to: the author is GDPR-marked, or the message is non-null with isGDPRDeleted
     * exactly true. A null message gives false, since it has no author to be marked.
     */
    @JvmStatic
    fun isGdprDeleted(m: Message?): Boolean {
        return !(!isAuthorGdprMarked(m)
                && (m == null
                || m.isGDPRDeleted == null
                || m.isGDPRDeleted != true))
    }

    /**
     * Looks only at the primary message author's flag, never at isGDPRDeleted.
     */
    fun isPrimaryGdpr(c_con: ConversationPlusMeta?): Boolean {
        return isAuthorGdprMarked(c_con?.conversation?.primaryMessage)
    }

    @JvmStatic
    fun isAuthorGdprMarked(msg: Message?): Boolean {
        return msg != null && msg.author != null && msg.author.isGdprMarked
    }

    //find the message that a reply is drafted against
    private fun withReplyDocId(src: ConversationPlusMeta?): Message? {
        // FACEBOOK targets the first message in list order, LITHIUM uses getReplyDocId, and every
        // other provider uses the primary message. The chosen document id, which can be null from
        // getReplyDocId, is then looked up in the meta.
        if (src != null) {
            val c = src.conversation
            val p = src.provider
            if (c != null && p != null) {
                var primarySend: Long? = null
                val type = p.providerType
                when (type) {
                    ProviderType.FACEBOOK -> {
                        primarySend = c.messages[0].documentId
                    }
                    ProviderType.LITHIUM -> {
                        primarySend = getReplyDocId(src)
                    }
                    else -> primarySend = c.primaryMessage?.documentId
                }

                return src.findMessageByDocId(primarySend)
            }
        }

        return null
    }

    /**
     * LI_QANDA conversations reply to the reference document recorded by processConversation and
     * fall back to the primary when there is none. Otherwise the primary is used unless its source
     * was deleted. In that case the first message item by the same author whose source still
     * exists is chosen, and if none qualifies the result is null.
     */
    @JvmStatic
    fun getReplyDocId(conversationPlusMeta: ConversationPlusMeta): Long? {
        val c = conversationPlusMeta.conversation!!
        val dstyle = c.discussionStyle
        val primary = c.primaryMessage
        var primarySend: Long? = null
        if (dstyle === DiscussionStyle.LI_QANDA) {
            primarySend = conversationPlusMeta.referenceDocId
            if (primarySend == null) {
                Log.w("LSW", "Failed to find reference doc for LIA Q&A answer. Using primary doc id instead")
                primarySend = primary.documentId
            }
        } else {
            if (java.lang.Boolean.TRUE == primary.isSourceDeleted) {
                //find the first doc we can reply to
                val author = primary.author.authorId
                for (i in conversationPlusMeta.messageItems) {
                    if (i != null) {
                        val a = i.authorId2
                        if (a != null && a == author && !i.isSourceDeleted2) {
                            primarySend = i.messageDocumentId
                            break
                        }
                    }
                }
            } else {
                primarySend = primary.documentId
            }
        }
        return primarySend
    }

    /**
     * @return true if the message may be nested under the message it replies to, otherwise false
     */
    @JvmStatic
    fun shouldIncludeMessage(message: Message, provider: Provider?): Boolean {
        // A null provider or provider type is logged and treated as not nestable, so
        // processConversation keeps every such message at the top level. Only FACEBOOK messages
        // and LI_COMMENT documents may be nested.
        if (provider == null || provider.providerType == null) {
            Logger.warn("LSW", String.format("Null provider for message id %s", message.documentId))
            return false
        }
        return (provider.providerType === ProviderType.FACEBOOK
                || (message.getDocumentType() != null && message.getDocumentType() == DocumentType.LI_COMMENT))
    }

    @JvmStatic
    fun isUnknownNetwork(provider: Provider): Boolean {
        // Both conditions must hold: the type is UNKNOWN or EXTERNAL, and the network key passes
        // isSmooch, isWeChat, isSms, isAppleNetwork or isWhatsApp.
        val unknownProvider = (provider.providerType === ProviderType.UNKNOWN
                || provider.providerType === ProviderType.EXTERNAL)
        val supportedNetwork =
            (isSmooch(provider) || isWeChat(provider) || isSms(provider) || isAppleNetwork(provider) || ConversationHelper.isWhatsApp(provider))
        return unknownProvider && supportedNetwork
    }

    private fun isSameDay(cal1: Date, cal2: Date): Boolean {
        // Compares day, month and year in the default calendar and time zone, so two instants can
        // fall on the same day in one zone and on different days in another.
        val day1 = Calendar.getInstance()
        day1.time = cal1

        val day2 = Calendar.getInstance()
        day2.time = cal2

        val sameDay = day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH) && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&  // Note that months are 0 based so January = 0, February = 1, etc...
                day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)

        return sameDay
    }

    @JvmStatic
    fun addDateSeparators(items: List<ListItem>): List<ListItem> {
        // Keeps the input order and does not sort. A DateSectionItem goes before the first item
        // and before each item whose day differs from the last separator's day. Items whose id
        // yields no date are logged and dropped. Example: items a and b on Monday and c on Tuesday
        // become [Monday separator, a, b, Tuesday separator, c].
        val r = ArrayList<ListItem>()
        var last: Date? = null
        for (li in items) {
            val message = ConversationHelper.toDate(li)
            if (message != null) {
                //insert a date item break between items falling within different dates
                if (last == null || !ConversationHelper.isSameDay(message, last)) {
                    val section = DateSectionItem(message)
                    r.add(section)
                    last = message
                }
                r.add(li)
            } else {
                Log.e("LSW", "Conversation item found with bogus section label " + li.getItemId())
            }
        }
        return r
    }

    /**
     * Returns null when there is no TextView, so the image then gets no drawable from this getter.
     * Picasso loads into the drawable's target asynchronously, so the drawable is returned before
     * the image arrives.
     */
    private fun fetchImage(mtv: TextView?, picasso: Picasso, url: String): Drawable? {
        var d: UrlDrawable? = null
        if (mtv != null) {
            d = UrlDrawable(mtv)
        }

        if (d != null) {
            d.target?.let {
                picasso.load(url).into(it)
            }
        }
        return d
    }

    /**
     * Parses input with jsoup, adds one literal backslash-n marker after each br and two before
     * each p, then turns the markers into real newlines and strips every tag with an empty
     * safelist. The text flag only switches pretty printing. Null or empty input gives null.
     */
    private fun convertHtml(input: String?, text: Boolean): String? {
        var result: String? = null
        if (!StringUtils2.isNullOrEmpty(input)) {
            val doc = org.jsoup.Jsoup.parse(input!!)
            val settings = org.jsoup.nodes.Document.OutputSettings()
            settings.escapeMode(org.jsoup.nodes.Entities.EscapeMode.xhtml)
            settings.prettyPrint(text)

            doc.outputSettings(settings)
            doc.select("br").append("\\n")
            doc.select("p").prepend("\\n\\n")
            val value = doc.html()
            // The pattern is a regex matching a backslash followed by n, which are exactly the
            // markers inserted above.
            val str = value.replace("\\\\n".toRegex(), "\n")

            result = org.jsoup.Jsoup.clean(str, "", org.jsoup.safety.Safelist.none(), settings)
        }
        return result
    }

    @JvmStatic
    fun isGooglePlus(provider: Provider?): Boolean {
        return provider != null && provider.providerType === ProviderType.GOOGLEPLUS
    }

    /**
     * Fills the {{screenName}} placeholders first and then appends the draft's signature, so the
     * signature itself is never scanned for the placeholder.
     */
    fun buildResponseText(conversationPlusMeta: ConversationPlusMeta, responseDraft: ResponseDraft): String {
        val text = expandScreenName(conversationPlusMeta, responseDraft)
        return appendSignature(text, responseDraft)
    }

    /**
     * Returns an empty string when there is no token, when TokenFilter yields no network key for
     * it, or when the user has no agent signature for that key. Otherwise formatSignature joins
     * the cached agentSignature value with the user's signature.
     */
    fun getSignatureFor(userRepo: UserRepo, token: Token?, cacheManager: CacheManager): String {
        val networkKey = if (token != null) TokenFilter.networkKeyOf(token) else null
        if (StringUtils2.isNullOrEmpty(networkKey)) {
            return ""
        }
        val agentSignature = userRepo.getAgentSignature(networkKey)
        return if (agentSignature != null) {
            ConversationHelper.formatSignature(
                cacheManager.agentSignature,
                agentSignature
            )
        } else {
            ""
        }
    }

    fun getAuthorHandle(src: ConversationPlusMeta?): String {
        val conversation = src?.conversation
        val message = conversation?.primaryMessage ?: return ""
        var postToken = ""
        val author = message.author
        if (author != null && !StringUtils2.isNullOrEmpty(author.screenName)) {
            val name = author.screenName
            val provider = src?.provider
            if (provider != null && provider.providerType === ProviderType.TWITTER) {
                postToken = ConversationHelper.toMention(name)
            }
        }
        return postToken
    }

    /**
     * Always starts with a single space, so a null or empty signature gives " " rather than an
     * empty string.
     */
    fun buildSignaturePrefix(signature: String?): String {
        val result = StringBuilder(" ")
        if (!StringUtils2.isNullOrEmpty(signature)) {
            result.append(signature)
        }

        return result.toString()
    }

    /**
     * Empty content returns an empty SpannedString at once. LITHIUM content is parsed as HTML,
     * with fetchImage as the image getter and ResponseCallback as the tag handler. Other content
     * goes through htmlToPlainText, so no markup or spans survive.
     */
    fun toSpannedContent(content: String, isLithium: Boolean, picasso: Picasso, v: TextView?): Spanned {
        if (StringUtils2.isNullOrEmpty(content)) {
            return SpannedString("")
        }
        val result: Spanned
        if (isLithium) {
            result = Html.fromHtml(
                content,
                { source -> fetchImage(v, picasso, source) },
                ResponseCallback()
            )
        } else {
            val text = ConversationHelper.htmlToPlainText(content)
            result = SpannedString(text)
        }
        return result
    }

    /**
     * Does nothing, toast included, when the meta, conversation or permalink is missing. Otherwise
     * it puts the permalink on the clipboard as plain text and shows the link_copied_text toast.
     */
    fun copyPermalink(context: Context, conversationPlusMeta: ConversationPlusMeta?) {
        val conversation = conversationPlusMeta?.conversation
        if (conversation != null) {
            if (!StringUtils2.isNullOrEmpty(conversation.lswPermalink)) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("lsw_conversation_permalink", conversation.lswPermalink)
                clipboard.setPrimaryClip(clip)
                ToastHelper.show(context, context.resources.getString(R.string.link_copied_text))
            }
        }
    }

    /**
     * Picks text for the provider, then truncates it at a word boundary and strips its HTML.
     */
    @JvmStatic
    fun getPreviewText(message: Message, provider: Provider, maxChars: Int): String {
        val candidate = ConversationHelper.getTextForProvider(message, provider)
        return ConversationHelper.truncateText(candidate, maxChars)
    }

    private fun getTextForProvider(message: Message, provider: Provider): String {
        // TWITTER text has its urls swapped for display urls, with the raw post content used when
        // there are no url records.
        return if (provider.providerType === ProviderType.TWITTER) {
            ConversationHelper.replaceUrls(message, null, false) ?: message.postContent
        } else message.postContent
    }

    /**
     * Cuts the text to length characters, moves back to the last space in that cut if one exists
     * after position 0, and appends " ...". Example: "hello world foo" with length 8 gives "hello
     * wo", whose last space is at 5, so the result is "hello ...". Length counts markup because it
     * is measured before HTML stripping, and stripping runs in both cases.
     */
    @JvmStatic
    fun truncateText(content: String, length: Int): String {
        var result = content
        if (result.length > length) {
            var preview = result.substring(0, length)
            var nextIndex = preview.lastIndexOf(" ")
            if (nextIndex > 0) {
                preview = preview.substring(0, nextIndex)
            }
            result = "$preview ..."
        }
        //strip out html tags and return the preview
        return ConversationHelper.htmlToPlainText(result)
    }

    /**
     * Lists the selected item followed by its children in their stored order, then adds date
     * separators. selectedDoc must name an item the meta can find.
     */
    @JvmStatic
    fun buildConversationItems(conversationPlusMeta: ConversationPlusMeta, selectedDoc: String?): List<ListItem> {
        val line = conversationPlusMeta.findMessageItem(selectedDoc)!!
        val replies = line.children
        val items = ArrayList<ListItem>()
        items.add(line)
        items.addAll(replies)
        return ConversationHelper.addDateSeparators(items)
    }

    /**
     * Like buildConversationItems, but it merges in the pending items and sorts the whole list
     * with ReviewQueueComparator before adding separators. The sort matters because
     * addDateSeparators adds a separator on every day change, so unsorted input would repeat days.
     * pending must not be null.
     */
    @JvmStatic
    fun buildConversationItemsWith(
        conversationPlusMeta: ConversationPlusMeta,
        selectedDoc: String?,
        pending: List<ListItem>?
    ): List<ListItem> {
        val line = conversationPlusMeta.findMessageItem(selectedDoc)!!
        val replies = line.children
        val items = ArrayList<ListItem>()
        items.add(line)
        items.addAll(replies)
        items.addAll(pending!!)
        Collections.sort(items, ReviewQueueComparator())
        return ConversationHelper.addDateSeparators(items)
    }

    /**
     * Returns a ReplyPolicy of commentable, directMessage and hasTransformed chosen by provider
     * type, then normalises the three at the end. FACEBOOK starts from the meta's permissions and
     * narrows them by the selected reply. TWITTER keeps both channels open unless the selected
     * reply is private. LITHIUM depends on LI_QANDA. Networks accepted by isUnknownNetwork allow
     * only direct messages, and all others allow only comments.
     */
    @JvmStatic
    fun computeReplyFlags(
        context: Context,
        conversationPlusMeta: ConversationPlusMeta,
        selectedDocId: Long?,
        provider: Provider,
        hasSelectedReply: Boolean,
        tagRepo: TagRepo
    ): ReplyPolicy {
        val c = conversationPlusMeta.conversation!!
        val primary = c.primaryMessage
        var commentable = true
        var directMessage = true
        var hasTransformed = false
        if (provider.providerType === ProviderType.FACEBOOK) {
            commentable = conversationPlusMeta.isCommentAllowed
            directMessage = conversationPlusMeta.isDirectReplyAllowed
            hasTransformed = primary.isPrivate
            // The first message in list order is treated as the original post, and an empty
            // conversation throws.
            val originalPost = ConversationHelper.getFirstMessage(c)
                ?: throw RuntimeException("Invalid post")
            val postTags = originalPost.tags
            val hasBrandTag = ConversationHelper.hasBrandTag(context, postTags, tagRepo)
            // For FACEBOOK, selectedDocId must be non-null because it is dereferenced here.
            val taggedReply = conversationPlusMeta.findItemByDocId(selectedDocId!!)

            if (taggedReply != null && hasSelectedReply) {


                val author = getAuthorId(originalPost)

                // When the selected reply is by the original post's author, only the opposite
                // channel is closed: a private reply disables comments and a public one disables
                // direct messages. Otherwise direct messages need a brand tag on the post, and
                // through hasPublicReplyTo a public reply thread with no private replies to the
                // selected message or the post.
                if (taggedReply.authorId2 == author) {
                    if (taggedReply.isPrivate) {
                        commentable = false
                    } else {
                        directMessage = false
                    }
                } else {
                    if (hasBrandTag) {
                        val replyId = taggedReply.message?.id
                        val requestedDocId = originalPost.getId()
                        val messages = c.messages
                        directMessage = if (replyId != null) {
                            ConversationHelper.hasPublicReplyTo(replyId, requestedDocId, messages)
                        } else {
                            false
                        }

                    } else {
                        directMessage = false
                    }
                }
            }
        } else if (provider.providerType === ProviderType.TWITTER) {
            // hasTransformed follows the selected reply's privacy when that reply is found, and
            // otherwise the primary message's. Both channels stay open, except that a private
            // selected reply disables comments.
            hasTransformed = primary.isPrivate
            val taggedReply = selectedDocId?.let { conversationPlusMeta.findItemByDocId(it) }
            if (taggedReply != null) {
                hasTransformed = taggedReply.isPrivate
                if (taggedReply.isPrivate) {
                    commentable = !taggedReply.isPrivate
                    directMessage = true
                } else {
                    commentable = true
                    directMessage = true
                }
            } else {
                commentable = true
                directMessage = true
            }

        } else if (provider.providerType === ProviderType.LITHIUM) {
            // Non-Q&A LITHIUM uses the meta's comment permission and always allows direct
            // messages; LI_QANDA allows comments only.
            if (c.discussionStyle !== DiscussionStyle.LI_QANDA) {
                commentable = conversationPlusMeta.isCommentAllowed
                directMessage = true
            } else {
                commentable = true
                directMessage = false
            }

        } else if (isUnknownNetwork(provider)) {
            commentable = false
            directMessage = true
        } else {
            commentable = true
            directMessage = false
        }

        // Not commentable forces hasTransformed to true, and commentable without direct messages
        // forces it to false. The provider-specific value survives only when both channels are
        // open. Example: a private TWITTER reply gives commentable false, so hasTransformed
        // becomes true.
        if (commentable) {
            if (!directMessage) {
                hasTransformed = false
            }
        } else {
            hasTransformed = true
        }

        return ReplyPolicy(commentable, directMessage, hasTransformed)
    }

    /**
     * Builds the display text through replaceUrls, which also fills linkMap from display url to
     * original url. It then adds two kinds of clickable span: one on the first occurrence of each
     * display url, opening the original url through a browsable VIEW intent, and one on every
     * occurrence of each mention parsed from docMeta. Without url records it returns the plain
     * post text with no spans at all, mentions included.
     */
    @JvmStatic
    fun buildSpannableText(context: Context, message: Message, allowMarkdown: Boolean): SpannableString {
        val linkMap = HashMap<String, String>()
        val result = replaceUrls(message, linkMap, allowMarkdown)
        if (result == null) {
            val text = ConversationHelper.getPostText(message, allowMarkdown)
            return SpannableString(text)
        }

        val spanned = SpannableString(result)
        val spanMap = HashMap<String, Int>()
        for (key in linkMap.keys) {
            // indexOf finds only the first occurrence, so a display url repeated in the text is
            // clickable once; missing ones give -1 and are skipped below.
            spanMap[key] = result.indexOf(key)
        }

        for ((key, value) in spanMap.entries) {
            val len = key.length
            if (value >= 0) {
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The original url is looked up in linkMap only when the span is clicked,
                        // using the key captured by this span.
                        val url = linkMap[key]
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        i.addCategory(Intent.CATEGORY_BROWSABLE)
                        context.startActivity(i)
                    }
                }

                spanned.setSpan(
                    span,
                    value,
                    value + len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val mentions = parseMentions(message)
        if (!mentions.isEmpty()) {
            // Mentions are searched in the string form of the spanned text, which matches result
            // character for character, so the offsets line up with the spans.
            val flattenedMessage = spanned.toString()
            for (e in mentions) {
                // The search target is the mention as formatted by social_mention_display_format,
                // and each match opens the twitter_base_url resource filled with the screen name.
                val target = context.getString(R.string.social_mention_display_format, e.screenName)
                var startIndex = flattenedMessage.indexOf(target)
                while (StringUtils2.isValidIndex(flattenedMessage, startIndex)) {
                    val span = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val url = context.getString(R.string.twitter_base_url, e.screenName)
                            ConversationLauncher.openUrl(context, url)
                        }
                    }

                    spanned.setSpan(
                        span,
                        startIndex,
                        startIndex + target.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching again from one past the previous start finds every later
                    // occurrence, overlapping ones included.
                    startIndex = flattenedMessage.indexOf(target, startIndex + 1)
                }
            }
        }
        return spanned
    }

    /**
     * Reads a JSON list of Mention from the mentions docMeta entry when that entry is a String. A
     * missing or non-string entry, or a parse error, gives an empty list, never null.
     */
    private fun parseMentions(m: Message): List<Mention> {
        val r = ArrayList<Mention>()
        val data = m.docMeta["mentions"]
        if (data is String) {
            val mapper = ObjectMapper()
            var entries: List<Mention>? = null
            try {
                entries = mapper.readValue(data as String?, object : TypeReference<List<Mention>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (entries != null) {
                r.addAll(entries)
            }
        }
        return r
    }

    @JvmStatic
    fun filterMentions(conversationPlusMeta: ConversationPlusMeta, tokenName: String): List<Mention> {
        val r = ArrayList<Mention>()

        //if nothing to filter out, return an empty list
        val entries = conversationPlusMeta.mentions
        if (entries.isEmpty()) {
            return r
        }

        if (StringUtils2.isNullOrEmpty(tokenName)) {
            return entries
        }

        for (e in CollectionUtils.orEmpty(entries)) {
            if (tokenName != ConversationHelper.toMention(e.screenName)) {
                r.add(e)
            }
        }

        return r
    }

    /**
     * media_entries holds a JSON list of MediaEntryPayload whose payload fields are themselves
     * JSON strings. Each payload is parsed into a BotTemplatePayload and handed, together with the
     * raw string, to BotTemplateFactory. Entries with no payload, parse errors, null templates and
     * types BotTemplateTypes does not support are skipped, and a failure on one entry does not
     * stop the others.
     */
    @JvmStatic
    fun parseMediaEntries(selectedMessage: Message?): List<BotTemplate> {
        val mapper = ObjectMapper()
        val mediaEntries = ArrayList<BotTemplate>()
        if (selectedMessage != null && selectedMessage.docMeta != null) {
            val data = selectedMessage.docMeta["media_entries"]
            if (data is String) {
                var taglessEntries: List<MediaEntryPayload>? = null
                try {
                    taglessEntries = mapper.readValue(data as String?, object : TypeReference<List<MediaEntryPayload>>() {

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                for (me in CollectionUtils.orEmpty(taglessEntries)) {
                    if (me.payload == null) {
                        continue
                    }
                    var payload: BotTemplatePayload? = null
                    try {
                        payload = mapper.readValue(me.payload, BotTemplatePayload::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (payload != null) {
                        val payloadString = me.payload
                        val t = BotTemplateFactory.create(payload, payloadString!!)
                        if (t != null && BotTemplateTypes.isSupported(t.getType())) {
                            //Add original text body to UI templates, as appropriate
                            if (t is ButtonBotTemplate) {
                                t.text = selectedMessage.getPostContent()
                            }
                            mediaEntries.add(t)
                        }
                    }
                }
            }
        }
        return mediaEntries
    }

    /**
     * Uses the item id as epoch milliseconds. A null item or id gives null, which
     * addDateSeparators logs and drops.
     */
    private fun toDate(r: ListItem?): Date? {
        val i = r?.getItemId()
        return if (i != null) {
            var date: Date? = Date(i)
            date
        } else {
            null
        }
    }

    @JvmStatic
    fun toMention(screenName: String?): String {
        return String.format("@%s", screenName)
    }

    /**
     * Replaces every {{screenName}} placeholder with @ plus the screen name of the item whose
     * document id is the draft's respondToDocDisplayId, which must parse as a Long. If no item is
     * found, the placeholders stay in the text.
     */
    @JvmStatic
    fun expandScreenName(conversationPlusMeta: ConversationPlusMeta, responseDraft: ResponseDraft): String {
        var responseText = responseDraft.responseText
        if (responseText.contains("{{screenName}}")) {
            val documentId = responseDraft.respondToDocDisplayId
            val message = conversationPlusMeta.findItemByDocId(documentId.toLong())
            if (message != null) {
                val handle = ConversationHelper.toMention(message!!.authorScreenName)
                responseText =
                    responseText.replace("{{screenName}}", handle)
            }
        }
        return responseText
    }

    /**
     * Sets newMessage.inReplySourceId to the item's message id so that processConversation later
     * nests the message. FACEBOOK does this only for public messages whose target item's docMeta
     * has commentable equal to the string "true", and LITHIUM only in LI_QANDA. A null item or any
     * other provider leaves the message untouched.
     */
    fun assignInReplySource(
        item: DrilldownMessageView2?,
        provider: Provider,
        newMessage: Message,
        discusstionStyle: DiscussionStyle
    ) {
        if (item != null) {
            if (provider.providerType === ProviderType.FACEBOOK) {
                val docMeta = item.docMeta
                if (docMeta != null && !newMessage.isPrivate) {
                    val commentable = docMeta["commentable"]
                    if (commentable != null && commentable == "true") {
                        newMessage.inReplySourceId = item.messageId
                    }
                }
            } else if (provider.providerType === ProviderType.LITHIUM
                && discusstionStyle === DiscussionStyle.LI_QANDA
            ) {
                newMessage.inReplySourceId = item.messageId
            }
        }
    }

    /**
     * True when some selected tag resolves in tagRepo to a tag whose typeValue equals the ordinal
     * of TagType2.DOCANNOTATION and whose name equals text exactly. Tags unknown to the repo are
     * skipped.
     */
    private fun hasDocAnnotationTag(text: String?, selectedTags: Set<AttachedTag>, tagRepo: TagRepo): Boolean {
        for (t in selectedTags) {
            val at = tagRepo.getTagById(t.tagId)
            if (at != null) {
                val type = at.typeValue
                val docAnno = TagType2.DOCANNOTATION.ordinal
                if (type != null && type == docAnno) {
                    val name = at.name
                    if (text == name) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True as soon as one attached tag, looked up by id, is accepted by TagChips.isBotTag. A null
     * message or an absent or empty tag set gives false.
     */
    @JvmStatic
    fun hasMatchingTag(selectedDoc: Message?, tagRepo: TagRepo): Boolean {
        if (selectedDoc != null && selectedDoc.tags != null && selectedDoc.tags.size > 0) {
            for (at in selectedDoc.tags) {
                val attachedTag = tagRepo.getTagById(at.tagId)
                val isBot = TagChips.isBotTag(attachedTag)
                if (isBot) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns responseText followed directly by the signature, or an empty string when there is no
     * signature text. A null responseText is formatted as "null".
     */
    @JvmStatic
    fun formatSignature(responseText: String?, signature: AgentSignature?): String {
        var signatureText = ""
        if (signature != null && !StringUtils2.isNullOrEmpty(signature.signature)) {
            signatureText = String.format("%s%s", responseText, signature.signature)
        }
        return signatureText
    }

    /**
     * A brand post is recognised by a document-annotation tag whose name equals the
     * brand_post_text string resource.
     */
    @JvmStatic
    fun hasBrandTag(context: Context, tags: Set<AttachedTag>, tagRepo: TagRepo): Boolean {
        val brand = context.getString(R.string.brand_post_text)
        return ConversationHelper.hasDocAnnotationTag(brand, tags, tagRepo)
    }
}
