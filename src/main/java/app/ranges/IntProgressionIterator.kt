/*
 * Iterates an arithmetic sequence from first to last, flipping notFinished after returning last;
 * last must be reachable from first by whole steps.
 */
package app.ranges

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var notFinished: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (notFinished) first else last

    override fun hasNext() = notFinished

    override fun nextInt(): Int {
        val next = next
        // Reaching last returns it once and ends iteration, so last is never stepped past; a
        // further call throws.
        if (next == last) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        }
        else this.next += step
        return next
    }
}
