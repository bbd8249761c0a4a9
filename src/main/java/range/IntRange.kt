/*
 * A step-1 progression with a membership test and start/endInclusive accessors. Its equality and
 * hash treat every empty range alike.
 */
package range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    companion object {
        /**
         * Empty because 1 > 0. until returns this range when the end cannot be lowered.
         */
        val EMPTY = IntRange(1, 0)
    }

    public val endInclusive: Int get() = last
    public val start: Int get() = first

    override fun toString(): String = "$first..$last"
}
