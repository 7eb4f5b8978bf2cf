/*
 * Lazy filter that keeps items whose predicate result equals sendWhen, so true keeps the matches
 * and false keeps the rest. Its iterator looks ahead to the next kept item and caches it with a
 * state flag between hasNext and next.
 */
package sequences

import app.func.UnaryFunction

class FilteringSequence<T>(
    val source: Sequence<T>,
    val sendWhen: Boolean,
    val predicate: UnaryFunction<T, Boolean>
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteringIterator()

    inner class FilteringIterator : MutableIterator<T> {
        val iterator = source.iterator()
        var nextItem: T? = null

        @Suppress("PropertyName")
        var state = -1 // -1 for unknown, 0 for done, 1 for continue

        // Unlike a take-while, the loop skips items it rejects; for example, source 1, 5, 2 with x
        // < 3 and sendWhen false yields only 5. State 0 means the source ran out.
        fun calculateNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate.apply(item) == sendWhen) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calculateNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                calculateNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
