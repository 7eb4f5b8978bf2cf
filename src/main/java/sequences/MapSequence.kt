package sequences

import app.func.UnaryFunction

/**
 * Yields the results of applying [transformer] to the values of [source].
 */
class MapSequence<T, R>(val source: Sequence<T>, val transformer: UnaryFunction<T, R>) : Sequence<R> {
    /**
     * Lazy: transformer runs once per next() and never in hasNext(), so this yields exactly as
     * many items as source.
     */
    override fun iterator() = object : MutableIterator<R> {
        val iterator = source.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next(): R = transformer.apply(iterator.next())
        override fun remove(): Unit { throw UnsupportedOperationException("Operation is not supported for read-only collection") }
    }
}
