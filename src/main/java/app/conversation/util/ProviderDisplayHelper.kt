/*
 * Formats conversation authors and providers for display. It gathers per-provider author
 * statistics as strings, resolves an icon drawable from the provider's name, builds bold and
 * size-styled author name text, and sorts provider types. The sort places the main provider first
 * and orders the rest by a fixed rank table, which is filled once when the object initialises.
 */
package app.conversation.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import app.util.ResourceResolver
import app.util.StringUtils2
import com.melvetro.murdoch.model.Capability
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.person.InstagramSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.LithiumSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap

object ProviderDisplayHelper {
    private val providerOrder: MutableMap<ProviderType, Int> = EnumMap(ProviderType::class.java)

    /**
     * `authorData` must be the subtype that matches `providerType`, or the cast throws
     * ClassCastException. Any other provider type returns an empty map.
     */
    @JvmStatic
    fun authorStats(
        authorData: ProviderSpecificAuthorData,
        providerType: ProviderType
    ): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        when (providerType) {
            ProviderType.TWITTER -> {
                val twitterAuthorData = authorData as TwitterSpecificAuthorData
                map["updatesCount"] = StringUtils2.toSafeString(twitterAuthorData.updatesCount)
                map["following"] = StringUtils2.toSafeString(twitterAuthorData.following)
                map["followers"] = StringUtils2.toSafeString(twitterAuthorData.followers)
            }
            ProviderType.LITHIUM -> {
                val lithiumAuthorData = authorData as LithiumSpecificAuthorData
                map["kudosCount"] = StringUtils2.toSafeString(lithiumAuthorData.kudosCount)
                map["netOverallPosts"] = StringUtils2.toSafeString(lithiumAuthorData.netOverallPosts)
                map["acceptedSolutionsCount"] = StringUtils2.toSafeString(lithiumAuthorData.acceptedSolutionsCount)
            }
            ProviderType.INSTAGRAM -> {
                val instagramAuthorData = authorData as InstagramSpecificAuthorData
                map["postCount"] = StringUtils2.toSafeString(instagramAuthorData.postCount)
                map["following"] = StringUtils2.toSafeString(instagramAuthorData.following)
                map["followers"] = StringUtils2.toSafeString(instagramAuthorData.followers)
            }
            else -> {}
        }
        return map
    }

    @JvmStatic
    fun providerIconResId(context: Context, provider: Provider?): Int {
        if (provider == null || provider.providerType == null) {
            return R.drawable.icon_tag_source_other
        }
        val providerName: String?
        providerName = if ((provider.providerType === ProviderType.EXTERNAL || provider.providerType === ProviderType.UNKNOWN)
            && !StringUtils2.isNullOrEmpty(provider.providerInstance)
        ) {
            provider.providerInstance
        } else {
            provider.providerType.getName()
        }
        val resourceName = "icon_author_" + providerName!!.lowercase()
        // The generic source icon is passed as the fallback when no drawable has that name.
        return ResourceResolver.resolveDrawableId(context, resourceName, R.drawable.icon_tag_source_other)
    }

    @JvmStatic
    fun buildAuthorSpannable(
        author: Author?,
        provider: Provider?,
        primaryFontSize: Int,
        secondaryFontSize: Int,
        includeFullName: Boolean,
        defaultAuthorName: String?
    ): SpannableString? {
        if (author == null) {
            return null
        }
        val str: String?
        return if (provider?.providerType === ProviderType.TWITTER && !author.isGdprMarked) {
            val fullName = if (author.name != null) author.name else ""
            var screenName = if (author.screenName != null) author.screenName else ""
            if (provider!!.capabilities.contains(Capability.VIEWS_PREPEND_AT_TO_SCREENNAME) && !screenName.startsWith("@")) {
                screenName = ConversationHelper.toMention(screenName)
            }
            val spannableString = SpannableString("$fullName $screenName")
            spannableString.setSpan(AbsoluteSizeSpan(primaryFontSize), 0, fullName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, fullName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                AbsoluteSizeSpan(secondaryFontSize),
                fullName.length + 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString
        } else {
            // Other cases use the screen name. The default name is used only when
            // `includeFullName` is true, and an empty string is the last resort. `author.name` is
            // never used here, and the whole text is bold.
            str = when {
                author.screenName != null -> {
                    author.screenName
                }
                includeFullName && defaultAuthorName != null -> {
                    defaultAuthorName
                }
                else -> {
                    ""
                }
            }
            val spannableString = SpannableString(str)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, str!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }
    }

    @JvmStatic
    fun sortProviders(providerTypes: MutableList<ProviderType>, mainProviderType: ProviderType) {
        // Sorts the list in place. Collections.sort is stable, so types with equal rank keep their
        // input order. With main INSTAGRAM, [LITHIUM, EXTERNAL, TWITTER, INSTAGRAM] becomes
        // [INSTAGRAM, TWITTER, LITHIUM, EXTERNAL].
        Collections.sort(providerTypes) { type, type2 -> compareProviders(mainProviderType, type, type2) }
    }

    // The main provider always comes first; the rest follow the fixed provider order
    private fun compareProviders(mainProviderType: ProviderType, type: ProviderType, type2: ProviderType): Int {
        if (type == mainProviderType || type2 == mainProviderType) {
            return if (type == mainProviderType) -1 else 1
        }
        // Types without a rank get `providerOrder.size` (5), which places them after every ranked
        // type.
        val int = if (providerOrder.containsKey(type)) providerOrder[type]!! else providerOrder.size
        val int2 = if (providerOrder.containsKey(type2)) providerOrder[type2]!! else providerOrder.size
        return int.compareTo(int2)
    }

    /**
     * Passes `includeFullName` as false, so a non-Twitter author without a screen name gets empty
     * text.
     */
    fun buildAuthorNameSimple(author: Author?, provider: Provider?, primaryFontSize: Int, secondaryFontSize: Int): SpannableString? {
        return buildAuthorSpannable(author, provider, primaryFontSize, secondaryFontSize, false, null)
    }

    /**
     * This runs after the `providerOrder` initializer above, because initialisation follows
     * declaration order.
     */
    init {
        providerOrder[ProviderType.FACEBOOK] = 0
        providerOrder[ProviderType.TWITTER] = 1
        providerOrder[ProviderType.INSTAGRAM] = 2
        providerOrder[ProviderType.LITHIUM] = 3
        providerOrder[ProviderType.GOOGLEPLUS] = 4
    }
}
