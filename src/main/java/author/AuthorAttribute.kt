package author

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.mobile.AuthorProfileType
import app.util.ResourceResolver

/**
 * The values list must be non-null before getFormattedValues is called, or it throws.
 */
class AuthorAttribute(
        private val context: Context,
        private val authorProfileType: AuthorProfileType,
        private val values: List<String>?) {

    /**
     * This subclass keeps the generic HashMap type for Jackson, which a plain class literal would
     * erase.
     */
    private class MapTypeReference : TypeReference<HashMap<String, Any>>()

    /**
     * Returns the key that identifies the attribute.
     */
    fun getKey(): String = authorProfileType.key

    /**
     * Returns the human friendly string value of the author attribute.
     */
    fun getDisplayText(): String? = authorProfileType.displayText

    /**
     * Returns the list of values for the author attribute, formatting them as
     * configured by the displayType.
     */
    fun getFormattedValues(): List<String?> = values!!.map { formatValue(it) }

    /**
     * Unknown display types pass the value through unchanged. Only the location type can yield
     * null.
     */
    private fun formatValue(value: String): String? {
        return when(authorProfileType.displayType) {
            "timezone" -> formatTimezone(value)
            "birthday" -> formatBirthday(value)
            "languages" -> formatLanguages(value)
            "location" -> parseLocation(value)
            else -> value
        }
    }

    /**
     * The birthday value is a comma separated string of three tokens,
     * the first of which is the month.
     */
    private fun formatBirthday(value: String): String {
        val tokens = value.split(",")
        // Any count other than exactly three comma tokens is logged and shown as an empty string.
        // For example, "3,14" gives "".
        if (tokens.size != 3) {
            Log.e("LSW", "Failed to parse birthday string: $value")
            return ""
        }

        // A first token of "3" looks up author_attr_mon_3. An unknown month resolves to "".
        val month = resolveString("author_attr_mon_" + tokens[0])
        // The format receives the month name, then the second token, then the third.
        return String.format(context.getString(R.string.author_attr_date_format), month, tokens[1], tokens[2])
    }

    /**
     * Resolves a "-" delimited language code for lookup in our string values.
     * en-US -> author_attr_lang_en_US
     */
    private fun formatLanguages(value: String): String {
        val language = value.replace("-", "_")
        return resolveString("author_attr_lang_$language")
    }

    /**
     * The location value is parsed as json and the value mapped by the key "value" is returned.
     */
    private fun parseLocation(value: String): String? {
        // Any parse failure returns null instead of throwing. A missing "value" key also gives
        // null.
        return try {
            (ObjectMapper().readValue(value, MapTypeReference()) as Map<String, String>)["value"]
        } catch (e: Exception) {
            Log.e("LSW", "Failed to parse for author location: " + value, e)
            null
        }
    }

    /**
     * The timezone is a "-" delimited string that we
     * need to reformat for lookup in our string values.
     * America-Anchorage -> author_attr_tz_America_Anchorage
     */
    private fun formatTimezone(value: String): String {
        val timezone = value.replace("-", "_")
        return resolveString("author_attr_tz_$timezone")
    }

    /**
     * Missing resources collapse to "", so lookups never return null.
     */
    private fun resolveString(stringName: String): String = ResourceResolver.resolve(context, stringName) ?: ""
}
