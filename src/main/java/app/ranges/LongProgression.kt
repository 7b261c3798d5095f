/*
 * Holds a Long progression as a first value and a normalized last value, rejecting steps that
 * cannot be iterated or negated, and hands iteration to LongProgressionIterator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

import kotlin.internal.getProgressionLastElement

open class LongProgression(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Long = start
    /**
     * Last is the final element actually hit: start 1, end 10, step 4 gives 1, 5, 9, so last is 9.
     */
    val last: Long = getProgressionLastElement(start, endInclusive, step)

    private val step = step

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)



    companion object {

    }
}
