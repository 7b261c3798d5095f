/*
 * Substitutes zero for a null Long and an empty string for a null String.
 */
package app.util

class NullSafe {
    companion object {
        fun nullToZero(value: Long?): Long? = value ?: 0L
        fun nullToEmpty(value: String?) = value ?: ""
    }
}
