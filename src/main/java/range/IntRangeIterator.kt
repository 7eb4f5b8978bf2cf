/*
 * Iterates from start toward end by step, and stops after returning a value equal to end.
 */
package range

class IntRangeIterator(
    start: Int,
    val end: Int,
    val step: Int
) :
    IntIterator() {

        var hasNext: Boolean = if (step > 0) start <= end else start >= end
        /**
         * When the range is empty, next is set to end and hasNext is false.
         */
        var next = if (this.hasNext) start else end

        override fun hasNext(): Boolean {
            return this.hasNext
        }

        override fun nextInt(): Int {
            val value = next
            // Reaching end clears hasNext. For example, 1, 3, step 1 yields 1, 2, 3.
            if (value == end) {
                if (!hasNext) {
                    throw NoSuchElementException()
                }
                hasNext = false
            } else {
                next += step
            }
            return value
        }

    }
