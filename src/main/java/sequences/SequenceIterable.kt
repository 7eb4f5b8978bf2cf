package sequences

/**
 * Wraps a FileIterable so it can be used where an Iterable is expected; each iterator() starts a
 * new pass over the sequence.
 */
class SequenceIterable<T>(val sequence: FileIterable<T>): Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
