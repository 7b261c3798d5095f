package app.util

class CollectionUtils {
    companion object {
        /**
         * Same result as hasIndex: a null collection, an empty one or an index outside 0..size-1
         * gives false.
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
         * Compares the index against the entry count only, since a map has no positions.
         */
        fun <T> hasMapIndex(map: Map<*,*>?, index: Int): Boolean {
            return map != null && map.size > index && index > -1
        }
    }
}
