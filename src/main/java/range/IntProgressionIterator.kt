/*
 * Walks first, first+step and so on up to last. It relies on last being reached exactly by
 * stepping.
 */
package range

import java.util.NoSuchElementException

internal class IntProgressionIterator(
        first: Int,
        private val last: Int,
        private val step: Int
) : IntIterator() {
    private var hasNextElement: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNextElement) first else last

    override fun hasNext(): Boolean {
        return hasNextElement
    }

    override fun nextInt(): Int {
        val value = next
        // Reaching last ends iteration instead of stepping past it, so a last near Int.MAX_VALUE
        // does not overflow. For example, 1..3 gives 1, 2, 3, then the next call throws.
        if (value == last) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        }
        else {
            next += step
        }
        return value
    }
}
