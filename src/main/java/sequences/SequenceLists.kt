package sequences

import lists.optimizeReadOnlyList

/**
 * Reads the whole sequence into a list, so on an endless sequence it never returns.
 */
fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    val destination = mutableListOf<T>()
    for (item in this) destination.add(item)
    return destination
}


/**
 * Returns a [List] containing all elements of this sequence.
 *
 * The operation is _terminal_.
 */
fun <T> Sequence<T>.toList(): List<T> = this.toMutableList().optimizeReadOnlyList()
