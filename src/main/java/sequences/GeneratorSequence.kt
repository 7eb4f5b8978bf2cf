/*
 * Lazy sequence built from a seed and a successor function, ending at the first null. The iterator
 * computes each value only when asked and keeps the last one, because the next value is derived
 * from it.
 */
package sequences

import app.func.NoArgFunction
import app.func.UnaryFunction

class GeneratorSequence<T : Any>(
    val seedFunction: NoArgFunction<T?>,
    val nextFunction: UnaryFunction<T, T?>
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : MutableIterator<T> {
        var nextValue: T? = null
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        fun calcNext() {
            // State -2 calls the seed, and only once; any later state applies nextFunction to the
            // previous value, so seed 1 with x -> if (x < 8) x * 2 else null yields 1, 2, 4, 8.
            nextValue = when (nextState) {
                -2 -> seedFunction.produce()
                else -> nextFunction.apply(nextValue!!)
            }
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextValue as T
            // nextValue is kept: the following value is computed from it
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

    }

}
