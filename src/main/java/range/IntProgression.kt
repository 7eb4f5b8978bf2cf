package range

/**
 * Base of range.IntRange: the ints from [start] towards [endInclusive] by [step] (step > 0). The
 * stdlib's kotlin.ranges.IntProgression cannot be extended here (its constructor is internal).
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start

    /** The last value reached by whole steps from [first] that is not past [endInclusive]. */
    val last: Int = if (start >= endInclusive) endInclusive else endInclusive - Math.floorMod(endInclusive - start, step)

    open fun isEmpty(): Boolean = first > last

    override fun iterator(): IntIterator = IntRangeIterator(first, last, step)
}
