/*
 * Null-tolerant string helpers, mostly thin wrappers over Kotlin and java.util.regex calls. The
 * ones marked @JvmStatic can be called from Java as static methods.
 */
package app.util

import java.util.Locale
import java.util.regex.Pattern

class StringUtils2 {
    companion object {
        fun capitalize(text: String): String {
            var capitalized = text

            if (!isNullOrEmpty(capitalized)) {
                // Both case changes use the device default locale, so "hELLO" becomes "Hello". An
                // empty string is returned unchanged.
                capitalized = capitalized.substring(0, 1).uppercase(Locale.getDefault()) + capitalized.substring(1).lowercase(Locale.getDefault())
            }

            return capitalized
        }

        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean {
            return s == null || s.isEmpty()
        }

        /**
         * True only for 0 until length, so "abc" accepts 0, 1 and 2. A null string gives false.
         */
        fun isValidIndex(s: String?, index: Int): Boolean {
            return s?.let {
                index in (0 until it.length)
            } ?: false
        }

        /**
         * Uses find, so the pattern may match anywhere in the input, ignoring case: "b" is found
         * in "ABC". The pattern is compiled again on every call.
         */
        fun matchesPattern(input: String?, pattern: String?): Boolean {
            return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(input).find()
        }

        fun toSafeString(o: Any?): String {
            return o?.toString() ?: ""
        }

        @JvmStatic
        fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

        @JvmStatic
        fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

        fun compare(a: String, b: String, ignoreCase: Boolean): Int = a.compareTo(b, ignoreCase)

        /**
         * Kotlin's nullable equals treats two nulls as equal and a single null as unequal.
         */
        fun matches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

        fun trim(s: CharSequence): CharSequence = s.trim()
    }
}
