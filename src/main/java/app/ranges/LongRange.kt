/*
 * Models a Long range with step 1; every empty range equals every other and hashes to -1.
 */
package app.ranges

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        return other is LongRange && (isEmpty() && other.isEmpty() ||
                (first == other.first && last == other.last))
    }

    override fun hashCode(): Int {
        // Each 64-bit bound is folded to 32 bits by XOR with its upper half before the 31-based
        // combination.
        return if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    }

    override fun toString(): String = "$first..$last"

    operator fun contains(value: Long): Boolean = value in first..last

    companion object {
        val EMPTY: LongRange = LongRange(1, 0)
    }
}
