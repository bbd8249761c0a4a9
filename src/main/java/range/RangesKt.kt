/*
 * Small numeric helpers: picking the larger or smaller value, clamping to bounds, and building
 * descending and half-open ranges.
 */
package range

/**
 * Any comparison with NaN is false, so the first argument is returned when either one is NaN.
 */
public fun maxOf(a: Float, b: Float): Float {
    return if (a < b) b else a
}

public fun maxOf(a: Int, b: Int): Int {
    return if (a < b) b else a
}

public fun maxOf(a: Long, b: Long): Long {
    return if (a < b) b else a
}

public fun minOf(a: Int, b: Int): Int {
    return if (a > b) b else a
}

public fun minOf(a: Long, b: Long): Long {
    return if (a > b) b else a
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.create(this, to, -1)
}

public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, so that case gives the empty range. For example, 0
    // until 3 is 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
