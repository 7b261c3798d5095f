/*
 * Collects several values per key, keeping them in insertion order in one list per key.
 */
package com.melvetro.socialweb.common

import java.util.ArrayList
import java.util.HashMap

class MultiValueMap<K, V> {
    private val map: MutableMap<K, MutableList<V>> = HashMap()

    /**
     * Returns the backing map's live entry set, not a copy.
     */
    fun entries(): Set<Map.Entry<K, List<V>>> {
        return map.entries
    }

    fun put(key: K, value: V) {
        var list = map[key]
        // The first put for a key creates its list; duplicate values are kept.
        if (list == null) {
            list = ArrayList()
            map[key] = list
        }

        list.add(value)
    }
}
