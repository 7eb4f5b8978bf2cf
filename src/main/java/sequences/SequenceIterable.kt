package sequences

/**
 * Wraps a Sequence so it can be used where an Iterable is expected; each iterator() starts a
 * new pass over the sequence.
 */
class SequenceIterable<T>(val sequence: Sequence<T>): Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
