package lists

/**
 * Returns the list the way a read-only result is handed out: an empty or one-element list is
 * replaced by the shared empty list or a singleton, a longer one is returned as it is (used by
 * sequences.toList; the stdlib keeps its own one internal).
 */
fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}
