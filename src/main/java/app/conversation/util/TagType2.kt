/*
 * Maps numeric tag type codes to enum constants and decides which icon a tag of each type gets.
 * Icon-enabled constants override getIconResource, getIconUrl or getIconSize, matching substrings
 * of the tag's hierarchy or url. The base versions return 0, null and 35. fromCode reads a map
 * filled once from values(). TagChips calls these methods only for icon-enabled types and tries
 * the resource before the URL.
 */
package app.conversation.util

import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.NetworkKey
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import java.io.File
import java.util.Locale

/**
 * Tag types by their code, with the icons shown for them.
 */
enum class TagType2(val code: Int, val iconEnabled: Boolean) {
    /**
     * Constants whose flag is false keep the base methods, so they never yield an icon.
     */
    RESERVED(0, false), COMMON(1, false), USERFAVORITE(2, false), SENTIMENT(
        3,
        true
    ) {
        override fun getIconResource(tag: Tag): Int {
            // Starting at zero, the += below acts as plain assignment; a hierarchy matching none
            // of the three sentiments returns 0.
            var positive = 0
            if (tag.hierarchy.contains("Sentiment > Positive")) {
                positive += R.drawable.icon_tag_positive
            } else if (tag.hierarchy.contains("Sentiment > Negative")) {
                positive = R.drawable.icon_tag_negative
            } else if (tag.hierarchy.contains("Sentiment > Neutral")) {
                positive = R.drawable.icon_tag_neutral
            }
            return positive
        }
    },
    SOURCE(
        4,
        true
    ) {
        override fun getIconResource(tag: Tag): Int {
            // Only a null name returns 0; a named tag with an unlisted source falls through to the
            // generic source icon.
            return if (tag.name == null) {
                0
            } else if (tag.hierarchy.contains("Source > Facebook")) {
                R.drawable.icon_fb_sm
            } else if (tag.hierarchy.contains("Source > Lithium Messenger")) {
                R.drawable.icon_author_lithium_messenger
            } else if (tag.hierarchy.contains("Source > Lithium")) {
                // Correct only because the Messenger test comes first: "Source > Lithium
                // Messenger" also contains "Source > Lithium".
                R.drawable.icon_li_sm
            } else if (tag.hierarchy.contains("Source > Google+")) {
                R.drawable.icon_google_sm
            } else if (tag.hierarchy.contains("Source > Twitter")) {
                R.drawable.icon_twitt_sm
            } else if (tag.hierarchy.contains("Source > Instagram")) {
                R.drawable.icon_insta_sm
            } else if (tag.hierarchy.contains("Source > LinkedIn")) {
                R.drawable.icon_linkedin_sm
            } else if (tag.hierarchy.contains("Source > YouTube")) {
                R.drawable.icon_youtube_sm
            } else if (tag.hierarchy.contains("Source") && tag.hierarchy.lowercase(Locale.getDefault())
                    .contains("rss")
            ) {
                // Matches "Source" plus "rss" in any case, e.g. "Source > RSS Feeds"; tested
                // before SMS, WeChat and Apple, it wins for any of those whose hierarchy also
                // holds "rss".
                R.drawable.icon_tab_rss_sm
            } else if (tag.hierarchy.contains("Source > SMS")) {
                NetworkKey.SMS_NETWORK_KEY.iconRes
            } else if (tag.hierarchy.contains("Source > WeChat")) {
                NetworkKey.WECHAT_NETWORK_KEY.iconRes
            } else if (tag.hierarchy.contains("Source > Apple")) {
                R.drawable.apple_business_chat_sm
            } else {
                R.drawable.icon_tag_source_other
            }
        }
    },
    LANGUAGE(
        5,
        true
    ) {
        override fun getIconResource(tag: Tag): Int {
            // Every "Language >" hierarchy gets the same icon, whatever the language.
            return if (tag.hierarchy.contains("Language >")) {
                R.drawable.icon_convo_unselected
            } else 0
        }
    },
    MANUAL_IMPORT(6, false), DOCANNOTATION(
        7,
        true
    ) {
        override fun getIconResource(tag: Tag): Int {
            var tagIcon = 0
            if (tag.hierarchy.contains("Annotation > Private")) {
                tagIcon += R.drawable.icon_lock_grey
            }
            return tagIcon
        }
    },
    RETWEET(
        8,
        true
    ) {
        override fun getIconResource(tag: Tag): Int {
            var tagIcon = 0
            if (tag.hierarchy.contains("Retweet")) {
                tagIcon += R.drawable.icon_tag_retweet
            }
            return tagIcon
        }
    },
    BUILTIN(9, false), COUNTRY(
        10,
        true
    ) {
        // Keeps only the last path segment of the tag url, so "a/b/fr.png" gives a flag URL ending
        // in "fr.png"; a null url gives null and no icon.
        override fun getIconUrl(tag: Tag): String? {
            var flagUrl: String? = null
            if (tag.url != null) {
                val fileName: String = File(tag.url).name
                flagUrl =
                    "https://assets.example/mobile-flags/%s".format(
                        fileName
                    )
            }
            return flagUrl
        }

        // Larger than the 35 default that every other type uses.
        override fun getIconSize(): Int {
            return 50
        }
    },
    UNKNOWN(11, false);

    open fun getIconResource(tag: Tag): Int {
        return 0
    }

    open fun getIconUrl(tag: Tag): String? {
        return null
    }

    open fun getIconSize(): Int {
        return 35
    }

    companion object {
        /**
         * Filled from values() in the companion's init; the twelve codes 0 to 11 are distinct, so
         * no entry overwrites another.
         */
        private val codeMap: MutableMap<Int, TagType2> = HashMap()

        init {
            for (tagType in values()) {
                codeMap[tagType.code] = tagType
            }
        }

        /**
         * Retrieves the tag type based on its integer code.
         *
         * @return unknown if no tag type value matches the code
         */
        fun fromCode(code: Int): TagType2 {
            // Any code outside 0 to 11, e.g. 12 or -1, resolves to UNKNOWN.
            var tagType = codeMap[code]
            if (tagType == null) {
                tagType = UNKNOWN
            }
            return tagType
        }
    }
}
