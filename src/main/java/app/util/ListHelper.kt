/*
 * Null-tolerant cleanup and checks for string lists.
 */
package app.util

class ListHelper {
    companion object {
        /**
         * Drops null and blank entries in place.
         */
        fun normalize(list: MutableList<String>?) {
            list?.removeAll { it == null || it.isBlank() }
        }

        /**
         * True for a null list, an empty list, or one like ["", " "] where every entry is blank.
         */
        fun isBlank(list: List<String>?): Boolean {
            return list == null || list.all { it.isBlank() }
        }
    }
}
