/*
 * Walks a Long progression from first to last by step, returning last exactly once before
 * iteration ends.
 */
package app.ranges

import java.util.NoSuchElementException

internal class LongProgressionIterator(first: Long, private val last: Long, private val step: Long) : LongIterator() {
    private var notFinished: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (notFinished) first else last

    override fun hasNext(): Boolean = notFinished

    override fun nextLong(): Long {
        val value = next
        // Stepping stops at last instead of adding step, so the value never overflows past the
        // end.
        if (value == last) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        }
        else this.next += step
        return value
    }
}
