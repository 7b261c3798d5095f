/*
 * Turns a scheduled post instance's stored body into display text and content items. Text flows
 * from getBodyText, which may swap in outputBody, then through formatBody, which reduces HTML to
 * the text of div and p elements. It then goes through mention replacement, either as a plain
 * string in replaceMentions or as a highlighted Spannable in buildMentionsSpannable.
 * getPostContents instead yields an ordered list of text and image items. That list is parsed from
 * the HTML when the body has block elements, and built from the body and first asset otherwise.
 */
package app.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.MentionSpan
import com.melvetro.socialweb.reach.ScheduledPostUtil
import com.melvetro.socialweb.reach.models.Instance
import com.melvetro.socialweb.reach.models.InternalReference
import com.melvetro.socialweb.reach.models.NetworkType
import com.melvetro.socialweb.reach.models.PostInstanceType
import com.melvetro.socialweb.reach.models.ScheduledPost
import com.melvetro.socialweb.reach.models.ScheduledPostContent

import org.jsoup.Jsoup

class ScheduledPostTextFormatter {

    companion object {

        /**
         * Each reference's raw token, built from social_mention_format with its id, is replaced
         * everywhere and case-insensitively by its displayId. For Twitter the displayId is wrapped
         * in social_mention_display_format. A null or empty list returns the text unchanged.
         */
        fun replaceMentions(context: Context, text: String, internalReferences: List<InternalReference>?, isTwitter: Boolean): String {
            var formattedPostText = text
            if (internalReferences != null && internalReferences.size > 0) {
                for (internalReference in internalReferences) {
                    val mention = String.format(context.getString(R.string.social_mention_format), internalReference.id)
                    val displayText = if (isTwitter) {
                        String.format(context.getString(R.string.social_mention_display_format), internalReference.displayId)
                    } else {
                        internalReference.displayId
                    }
                    formattedPostText = formattedPostText.replace(mention, displayText, true)
                }
            }
            return formattedPostText
        }

        /**
         * Creates a spannable to use for the post text. This will highlight the mentions in the post.
         */
        fun buildMentionsSpannable(context: Context, postText: String?, internalReferences: List<InternalReference>?, isTwitter: Boolean): Spannable {
            var internalReference: InternalReference
            var i: Int
            val spannable = SpannableStringBuilder(postText)
            if (internalReferences != null && !internalReferences.isEmpty()) {
                val listIterator = internalReferences.listIterator(0)
                while (listIterator.hasNext()) {
                    internalReference = listIterator.next()
                    // On Twitter the token searched for and its replacement are the same formatted
                    // displayId, so the text stays the same and only spans are added. Elsewhere
                    // the id token is swapped for the bare displayId.
                    val mention = if (isTwitter) {
                        String.format(context.getString(R.string.social_mention_display_format), internalReference.displayId)
                    } else {
                        String.format(context.getString(R.string.social_mention_format), internalReference.id)
                    }
                    val displayText = if (isTwitter) {
                        String.format(context.getString(R.string.social_mention_display_format), internalReference.displayId)
                    } else {
                        internalReference.displayId
                    }
                    // Each match is replaced in place and highlighted over the new text, and the
                    // next search starts right after it, so a displayText containing the token is
                    // not matched again. With a 6-character token at index 3 and a 4-character
                    // displayId, the span covers 3 to 7 and searching resumes at 7.
                    i = spannable.toString().indexOf(mention)
                    while (true) {
                        if (!StringUtils2.isValidIndex(spannable.toString(), i)) {
                            break
                        }
                        spannable.replace(i, i + mention.length, displayText)
                        spannable.setSpan(MentionSpan(ContextCompat.getColor(context, R.color.mention_highlight_color), ScheduledPostUtil.generateMentionFromInternalReference(internalReference, isTwitter)), i, i + displayText.length, 33)
                        val nextStart = i + displayText.length
                        i = spannable.toString().indexOf(mention, nextStart)
                    }
                }
            }
            return spannable
        }

        /**
         * Only the first instance is used; a null or empty list gives null.
         */
        fun getPostInstance(scheduledPost: ScheduledPost): Instance? {
            return if (scheduledPost.instances != null && scheduledPost.instances.size > 0) {
                scheduledPost.instances[0]
            } else null
        }

        /**
         * Returns the fixed Facebook address only when the handle's network type resolves to
         * FACEBOOK, otherwise null.
         */
        fun getFacebookUrl(instance: Instance?): String? {
            var networkType: NetworkType? = NetworkType.getNetworkType(instance?.socialChannelHandle)
            if (networkType == null) {
                networkType = null
            }
            return if (networkType == NetworkType.FACEBOOK) "http://www.facebook.com" else null
        }

        /**
         * Builds the post text spannable with all social mentions formatted
         */
        fun buildPostSpannable(context: Context, instance: Instance?): Spannable {
            // A null instance yields an empty Spannable.
            if (instance == null) {
                return SpannableString("")
            }
            // The body is stripped of HTML before mentions are located, so span offsets refer to
            // the plain text.
            val formattedPostText = formatBody(getBodyText(instance)).toString()
            return buildMentionsSpannable(context, formattedPostText, instance.internalReferences, isTwitterInstance(instance))
        }

        private fun isTwitterInstance(instance: Instance?): Boolean {
            // Any null along the handle, network or type chain means not Twitter; otherwise the
            // type must equal the enum name TWITTER exactly, case included.
            if (instance?.socialChannelHandle?.network?.type == null) {
                return false
            }
            return if (instance.socialChannelHandle.network.type == NetworkType.TWITTER.name) {
                true
            } else false
        }

        /**
         * outputBody replaces body only when body is non-empty, contains a URL per UrlValidator,
         * and outputBody is non-empty; a null body becomes an empty string.
         */
        private fun getBodyText(instance: Instance): String {
            var bodyText = instance.body ?: ""
            if (!StringUtils2.isNullOrEmpty(bodyText)) {
                if (UrlValidator.containsUrl(bodyText) && !StringUtils2.isNullOrEmpty(instance.outputBody)) {
                    bodyText = instance.outputBody
                }
            }
            return bodyText
        }

        /**
         * Returns the text of all div elements followed by that of all p elements. When neither
         * yields text, as for a plain "hello" with no such tags, the raw input is returned.
         */
        fun formatBody(bodyText: String?): StringBuilder {
            if (StringUtils2.isNullOrEmpty(bodyText)) {
                return StringBuilder("")
            }
            val document = Jsoup.parse(bodyText!!)
            val builder = StringBuilder()
            builder.append(document.select("div").text())
            builder.append(document.select("p").text())

            if (builder.isEmpty()) {
                builder.append(bodyText)
            }
            return builder
        }

        fun getPostContents(context: Context, instance: Instance): List<ScheduledPostContent> {
            // Emptiness and block elements are checked on body, but the HTML that gets parsed is
            // getBodyText's result, which may be outputBody.
            return if (StringUtils2.isNullOrEmpty(instance.body) || !hasBlockElements(instance.body)) {
                buildContentList(context, instance)
            } else {
                parseHtmlContents(getBodyText(instance))
            }
        }

        fun getNetworkDrawableResId(networkType: String?): Int {
            return NetworkType.getNetworkDrawableResId(networkType)
        }

        fun getInstanceIconResId(instance: Instance): Int {
            return getNetworkDrawableResId(instance.socialChannelHandle.network.type)
        }

        /**
         * Prefers the handle name. For a CUSTOM instance type, matched case-insensitively, it
         * falls back to the lowercased network type, and otherwise returns an empty string.
         */
        fun getChannelName(instance: Instance): String {
            return when {
                !StringUtils2.isNullOrEmpty(instance.socialChannelHandleName) -> {
                    instance.socialChannelHandleName
                }
                instance.postInstanceType != null && instance.postInstanceType.equals(PostInstanceType.CUSTOM.postInstanceTypeName, true)
                        && !StringUtils2.isNullOrEmpty(instance.socialChannelHandle.network.type) -> {
                    instance.socialChannelHandle.network.type.lowercase()
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * True when any div or p element yields text that StringUtils2 does not treat as empty;
         * bare text without those tags counts as having none.
         */
        private fun hasBlockElements(bodyText: String): Boolean {
            if (StringUtils2.isNullOrEmpty(bodyText)) {
                return false
            }
            val document = Jsoup.parse(bodyText)
            return (!StringUtils2.isNullOrEmpty(document.select("div").text())
                    || !StringUtils2.isNullOrEmpty(document.select("p").text()))
        }

        /**
         * Walks every element in document order, keeping p and div text as text items and the img
         * data-id attribute as image items. Values blank after trimming, including a missing
         * data-id that Jsoup returns as empty, are skipped.
         */
        private fun parseHtmlContents(bodyText: String): List<ScheduledPostContent> {
            val jSoupDocument = Jsoup.parse(bodyText)
            val contents = mutableListOf<ScheduledPostContent>()
            for (element in jSoupDocument.getAllElements()) {
                if ("p" == element.tagName() || "img" == element.tagName() || "div" == element.tagName()) {
                    val content = if ("img" == element.tagName()) element.attr("data-id") else element.text()
                    if (content != null) {
                        if (!StringUtils2.isNullOrEmpty(content.trim { it <= ' ' })) {
                            val type = if ("img" == element.tagName())
                                ScheduledPostContent.ScheduledPostContentType.CONTENT_TYPE_IMAGE
                            else
                                ScheduledPostContent.ScheduledPostContentType.CONTENT_TYPE_TEXT

                            val contentItem = ScheduledPostContent()
                            contentItem.content = content
                            contentItem.type = type
                            contents.add(contentItem)
                        }
                    }
                }
            }
            return contents
        }

        /**
         * Plain-string counterpart of buildPostSpannable: same body choice and HTML stripping, but
         * mentions are replaced without spans.
         */
        private fun getTextContent(context: Context, instance: Instance?): String {
            return if (instance == null) {
                ""
            } else replaceMentions(context, formatBody(getBodyText(instance)).toString(), instance.internalReferences, isTwitterInstance(instance))
        }

        /**
         * Builds at most two items: the text when body is non-empty, then the first asset as an
         * image; further assets are not listed.
         */
        private fun buildContentList(context: Context, instance: Instance): MutableList<ScheduledPostContent> {
            val contentList = mutableListOf<ScheduledPostContent>()
            if (!StringUtils2.isNullOrEmpty(instance.body)) {
                val content = ScheduledPostContent()
                content.content = getTextContent(context, instance)
                content.type = ScheduledPostContent.ScheduledPostContentType.CONTENT_TYPE_TEXT
                contentList.add(content)
            }
            if (instance.assets != null && instance.assets.size > 0) {
                val content = ScheduledPostContent()
                content.content = instance.assets[0]
                content.type = ScheduledPostContent.ScheduledPostContentType.CONTENT_TYPE_IMAGE
                contentList.add(content)
            }
            return contentList
        }
    }
}
