/*
 * Models an Int range with step 1 where all empty ranges count as equal, so any range with first
 * greater than last matches every other such range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun isEmpty() = first > last

    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share hash -1 to stay consistent with equals: 1..0 and 5..2 are equal, so
        // they must hash alike.
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun toString(): String {
        return "$first..$last"
    }

    operator fun contains(value: Int): Boolean = value in first..last

    val endInclusive: Int? get() = last
    
    val startValue: Int? get() = first
    
    companion object {
        val empty: IntRange 
            get() = EMPTY
        
        /**
         * Start 1 and end 0 give first > last, which makes this range empty.
         */
        private val EMPTY = IntRange(1, 0)
    }
}
