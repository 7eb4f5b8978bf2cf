/*
 * One shared sequence whose iteration yields nothing.
 */
package sequences

import iterators.EmptyIterator

object EmptySequence : Sequence<Any> {
    override fun iterator(): Iterator<Any> = EmptyIterator
}
