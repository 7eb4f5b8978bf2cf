/*
 * Closed integer range with step 1, where any range with first greater than last counts as empty.
 */
package range

class IntRange(start: Int, endInclusive: Int) :
    IntProgression(
        start,
        endInclusive,
        1
    ) {
        override fun isEmpty(): Boolean = first > last

        companion object {
            val EMPTY = IntRange(1, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (other is IntRange) {
                // All empty ranges are equal to each other, whatever their bounds.
                return isEmpty() && other.isEmpty() || first == other.first && last == other.last
            }
            return false
        }

        override fun hashCode(): Int {
            // For example, 2..5 hashes to 31*2+5 = 67, and every empty range hashes to -1.
            return if (isEmpty()) -1 else 31 * first + last
        }

        override fun toString(): String {
            return "$first..$last"
        }
    }
