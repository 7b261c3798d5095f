/*
 * Provides infix builders for Int ranges and progressions, plus min, max and clamping helpers for
 * Int and Long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

infix fun Int.until(to: Int): IntRange {
    // The end is exclusive, so 0 until 3 is 0..2; for Int.MIN_VALUE, to - 1 would wrap to
    // Int.MAX_VALUE, so an empty range is returned.
    return if (to <= Integer.MIN_VALUE) IntRange.empty else IntRange(this, to - 1)
}

internal fun maxOf(a: Int, b: Int): Int {
    return if (a >= b) a else b
}

internal fun maxOf(a: Long, b: Long): Long {
    return if (a >= b) a else b
}

internal fun minOf(a: Int, b: Int): Int {
    return if (a <= b) a else b
}

internal fun minOf(a: Long, b: Long): Long {
    return if (a <= b) a else b
}

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted bound pair is rejected; otherwise the value is clamped, so 5 clamped to 0..3
    // gives 3.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

infix fun Int.downTo(to: Int): IntProgression {
    // A fixed step of -1 makes the progression count down from the receiver to the given bound.
    return IntProgression.fromClosedRange(this, to, -1)
}

infix fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // The given step must be positive and takes its sign from the receiver, so (10 downTo 1) step
    // 3 passes -3.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
