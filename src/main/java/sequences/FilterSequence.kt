/*
 * Lazy take-while: the iterator looks ahead by one item and caches it with a state flag, so
 * repeated hasNext calls read from source only once.
 */
package sequences

import app.func.UnaryFunction

/**
 * Yields the items of [source] as long as [predicate] holds; stops at the first item that fails it.
 */
class FilterSequence<T>(
    val source: Sequence<T>,
    val predicate: UnaryFunction<T, Boolean>
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilterIterator()

    inner class FilterIterator : MutableIterator<T> {
        val iterator = source.iterator()
        var nextItem: T? = null

        @Suppress("PropertyName")
        var state = -1 // -1 for unknown, 0 for done, 1 for continue

        // Reads a single item: a passing item is stored with state 1, while a failing item or an
        // empty source sets state 0 for good, so source 1, 5, 2 with x < 3 yields only 1.
        fun calculateNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate.apply(item)) {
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
            // Going back to unknown makes the next call look ahead again.
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
