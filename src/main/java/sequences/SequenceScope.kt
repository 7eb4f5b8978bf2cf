package sequences

import kotlin.Unit as FlowValue

/**
 * Contravariant in T, so a scope for a supertype can stand in for one that yields a subtype.
 */
abstract class SequenceScope<in T> {
    /**
     * Yields a value to the [Iterator] being built.
     */
    abstract suspend fun yieldValue(value: T): FlowValue

    /**
     * Yields all values of [iterator] to the [Iterator] being built.
     *
     * @see yieldValue
     */
    abstract suspend fun yieldAll(iterator: Iterator<T>): FlowValue

}
