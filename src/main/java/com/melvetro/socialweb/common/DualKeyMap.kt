/*
 * Maps a pair of keys to one value by keeping an inner HashMap per first key inside an outer
 * HashMap.
 */
package com.melvetro.socialweb.common

import java.util.HashMap

class DualKeyMap<KEY1, KEY2, V>() {
    private val table: MutableMap<KEY1, MutableMap<KEY2, V>> = HashMap()

    fun clear() {
        table.clear()
    }

    operator fun get(key1: KEY1, key2: KEY2): V? {
        return table[key1]?.get(key2)
    }

    fun put(key1: KEY1, key2: KEY2, value: V) {
        // The inner map for key1 is created on its first put, and later puts with that key reuse
        // it.
        val subTable = table[key1] ?: HashMap<KEY2, V>().also { table[key1] = it }
        subTable[key2] = value
    }

    /**
     * An inner map left empty stays in the table; get still returns null for it.
     */
    fun remove(key1: KEY1, key2: KEY2) {
        table[key1]?.let {
            it.remove(key2)
        }
    }
}
