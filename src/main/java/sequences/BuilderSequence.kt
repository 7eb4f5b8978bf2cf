/*
 * Each iterator() call starts a fresh BuilderIterator, its first step set from block and that
 * iterator.
 */
package sequences

import app.func.BinaryFunction
import h.R
import values.FlowValue

class BuilderSequence<T: Any>(val block: BinaryFunction<SequenceScope<T>, Nothing?, FlowValue>) : Sequence<T> {
    override fun iterator(): Iterator<T> = BuilderIterator<T>().apply {
        nextStep = R.color.c(block, this, this)
    }
}
