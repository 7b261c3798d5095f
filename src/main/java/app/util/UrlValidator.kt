/*
 * Tests text against Android's WEB_URL pattern, either as a whole or anywhere inside it; null text
 * never counts as a URL.
 */
package app.util

import android.util.Patterns

class UrlValidator {
    companion object {
        /**
         * True when the whole text is one web address.
         */
        fun isValid(text: String?): Boolean {
            return text != null && Patterns.WEB_URL.matcher(text).matches()
        }

        /**
         * True when a web address appears anywhere in the text.
         */
        fun containsUrl(text: String?): Boolean {
            return text != null && Patterns.WEB_URL.matcher(text).find()
        }
    }
}
