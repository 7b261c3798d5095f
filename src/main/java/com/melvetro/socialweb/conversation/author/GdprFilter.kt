/*
 * Holds the set of profile keys that must be hidden; isDeleted reports whether a key, null
 * included, belongs to it.
 */
package com.melvetro.socialweb.conversation.author

enum class GdprFilter(private val key: String) {
    GDPR_DELETED("gdpr-deleted");

    companion object {
        private val deletedKeys = HashSet<String>()
        init {
            deletedKeys.add(GDPR_DELETED.key)
        }

        fun isDeleted(key: String?): Boolean {
            return deletedKeys.contains(key);
        }
    }
}
