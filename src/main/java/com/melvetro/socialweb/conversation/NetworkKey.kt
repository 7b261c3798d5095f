/*
 * Maps provider network key strings to a small icon and a detail icon drawable. fromKey looks up a
 * constant by its exact key string and falls back to the unknown constant. matches uses fromKey to
 * test a Provider's providerInstance against one constant.
 */
package com.melvetro.socialweb.conversation

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import app.util.StringUtils2

enum class NetworkKey(private val networkKey: String, val iconRes: Int, val detailIconRes: Int) {
    LINKEDIN_NETWORK_KEY("linkedin", R.drawable.icon_linkedin_sm, R.drawable.icon_linkedin_detailsbar),
    WECHAT_NETWORK_KEY("wechat", R.drawable.we_chat_med, R.drawable.we_chat_lg),
    SMS_NETWORK_KEY("sms", R.drawable.sms_med, R.drawable.sms_lg),
    SMOOCH_NETWORK_KEY("smooch", R.drawable.icon_author_lithium_messenger, R.drawable.icon_author_lithium_messenger),
    APPLE_NETWORK_KEY("apple", R.drawable.apple_business_chat_med, R.drawable.apple_business_chat_lg),
    YOUTUBE_NETWORK_KEY("youtube", R.drawable.icon_youtube_sm, R.drawable.icon_youtube_detailsbar),
    WHATSAPP_NETWORK_KEY("whatsapp", R.drawable.icon_whatsapp_med, R.drawable.icon_whatsapp_med),
    GOOGLE_PLAY_KEY("googleplay", R.drawable.icon_google_play, R.drawable.icon_google_play),
    REVIEWS_KEY("reviews", R.drawable.icon_reviews, R.drawable.icon_reviews),
    COMMENTARY_KEY("commentary", R.drawable.icon_commentary, R.drawable.icon_commentary),
    TRUSTPILOT_NETWORK_KEY("trustpilot", R.drawable.trustpilot, R.drawable.trustpilot),
    UNKNWON_NETWORK_KEY("unknown", R.drawable.icon_tag_source_other, R.drawable.icon_tag_source_other);

    companion object {
        /**
         * Returns false for a null provider or when StringUtils2.isEmpty reports providerInstance
         * empty. Otherwise "sms" matches only SMS_NETWORK_KEY, while "facebook" and "unknown" both
         * match UNKNWON_NETWORK_KEY.
         */
        fun matches(provider: Provider?, networkConstant: NetworkKey): Boolean {
            return provider?.let { provider ->
                !StringUtils2.isEmpty(provider.providerInstance) && fromKey(provider.providerInstance) === networkConstant
            } ?: false
        }

        /**
         * Scans the constants in declaration order with a case-sensitive comparison, so "LinkedIn"
         * does not equal "linkedin" and yields UNKNWON_NETWORK_KEY.
         */
        fun fromKey(key: String): NetworkKey {
            return values().firstOrNull {
                it.networkKey == key
            } ?: UNKNWON_NETWORK_KEY
        }
    }
}
