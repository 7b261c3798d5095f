/*
 * Null-tolerant checks on collections and maps: index bounds, null-to-empty conversion, and
 * filtering out conversations whose primary message was deleted at its source.
 */
package app.util

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

class CollectionUtils {
    companion object {
        /**
         * The range test already rejects every index of an empty collection. Both this and
         * hasIndex accept exactly 0 until size: size 3 accepts 0, 1 and 2 and rejects 3 and -1.
         */
        fun <T> isIndexValid(index: Int, collection: Collection<T>?): Boolean {
            return collection?.let { it.isNotEmpty() && index > -1 && index < it.size } ?: false
        }

        fun <T> orEmpty(collection: Collection<T>?): Collection<T> {
            return collection ?: emptyList()
        }

        fun <T> hasIndex(collection: Collection<T>?, index: Int): Boolean {
            return collection != null && collection.size > index && index > -1
        }

        /**
         * Only compares the index with the entry count; a map has no positions of its own.
         */
        fun hasMapIndex(map: Map<*,*>?, index: Int): Boolean {
            return map != null && map.size > index && index > -1
        }

        /**
         * The conversations whose primary message is not deleted at its source; null gives an
         * empty list.
         */
        fun nonDeletedConversations(conversations: List<Conversation?>?): List<Conversation?> {
            // A null element is kept, because its safe-call chain yields null, which is not true.
            return conversations.orEmpty().filter { it?.primaryMessage?.isSourceDeleted != true }
        }
    }
}
