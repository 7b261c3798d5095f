/*
 * Receives each tapped item's text and, separately, the old and new saved positions.
 */
package com.melvetro.socialweb.common

interface SelectionListener {
    fun onItemSelected(item: String)

    fun onSelectionSaved(fromPosition: Int, toPosition: Int)
}
