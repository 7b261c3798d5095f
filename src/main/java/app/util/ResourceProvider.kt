/*
 * Only the first locale of the configuration is read, which is the top one in the list.
 */
package app.util

import android.content.Context

/**
 * Reads values that depend on the device's resources, such as the current locale tag
 * ("ja-JP", "en-US").
 */
class ResourceProvider(private val context: Context) {
    val locale: String
        get() = context.resources.configuration.locales[0].toLanguageTag()
}
