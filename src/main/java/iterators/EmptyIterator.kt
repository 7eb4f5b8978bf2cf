package iterators

/**
 * The iterator of an empty sequence (sequences.EmptySequence): it has no element, so every
 * next/previous throws. The stdlib keeps its own one internal.
 */
object EmptyIterator : ListIterator<Nothing> {
    override fun hasNext(): Boolean = false
    override fun hasPrevious(): Boolean = false
    override fun nextIndex(): Int = 0
    override fun previousIndex(): Int = -1
    override fun next(): Nothing = throw NoSuchElementException()
    override fun previous(): Nothing = throw NoSuchElementException()
}
