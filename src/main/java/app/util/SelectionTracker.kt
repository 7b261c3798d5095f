/*
 * Tracks up to maxSelections selected string items and gives each a 1-based slot that records its
 * place in the selection. Slots come from a sorted pool of free slots: a new pick takes the lowest
 * free one, and removing a pick returns its slot, so later picks fill gaps first. Listeners hear
 * of every change and of every pick refused at the limit.
 */
package app.util

import java.util.TreeSet

class SelectionTracker(private val maxSelections: Int) {

    private val listeners = HashSet<SelectionListener>()
    /**
     * Maps each selected item to its slot. Together with availableSlots, every slot in
     * 1..maxSelections is held by exactly one of the two.
     */
    private val selectedItems = HashMap<String, Int>()
    private val availableSlots: TreeSet<Int> = TreeSet()

    interface SelectionListener {
        fun onSelectionChanged()
        fun onSelectionLimitReached()
    }

    init {
        if (maxSelections > 0) {
            initSlots()
        }
    }

    /**
     * Places each item at index slot - 1 of an array sized to the current selection count.
     */
    fun getSelectedItems(): ArrayList<String?> {

        val res = arrayOfNulls<String>(selectedItems.size)

        for (s in selectedItems.keys) {
            val i = selectedItems[s]!! - 1
            if (i > -1 && i < res.size) {
                res[i] = s
            }
        }

        return res.toCollection(ArrayList())
    }

    fun getSelectionIndex(item: Any?): Int? {
        return selectedItems[item]
    }

    fun hasSelection(): Boolean {
        return !selectedItems.isEmpty()
    }

    fun isSelected(item: Any?): Boolean {
        return selectedItems.contains(item)
    }

    fun addListener(listener: SelectionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SelectionListener?) {
        listeners.remove(listener)
    }

    /**
     * Returns true when an item was removed or added. It returns false only when an add is refused
     * at the limit, after listeners are told. For example, with max 2, A in slot 1 and B in slot
     * 2, removing A frees slot 1, so picking C then gives C slot 1.
     */
    fun toggleSelection(item: String): Boolean {

        if (selectedItems.containsKey(item)) {
            val index = selectedItems[item]!!
            selectedItems.remove(item)
            availableSlots.add(index)
            notifySelectionChanged()
            return true
        } else if (selectedItems.size < maxSelections) {
            // Cannot be null here: fewer selected items than maxSelections means, by the slot
            // invariant, that some slot is free.
            val index = availableSlots.pollFirst()
            selectedItems[item] = index!!
            notifySelectionChanged()
            return true
        }

        notifySelectionLimitReached()
        return false
    }

    private fun notifySelectionChanged() {
        for (listener in listeners) {
            listener.onSelectionChanged()
        }
    }

    private fun notifySelectionLimitReached() {
        for (listener in listeners) {
            listener.onSelectionLimitReached()
        }
    }

    private fun initSlots() {
        for (index in 1..maxSelections) {
            availableSlots.add(index)
        }
    }
}
