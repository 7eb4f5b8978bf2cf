package hb

import kotlin.coroutines.CoroutineContext

/**
 * safeCast is kept in t. u always holds the root base key: a chain of these keys resolves to the
 * first key that is not one.
 */
abstract class b_2<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    @JvmField
    val t: (CoroutineContext.Element) -> E? = safeCast

    // A base key that is itself one of these keys passes on its own base key
    @JvmField
    val u: CoroutineContext.Key<*> = if (baseKey is b_2<*, *>) baseKey.u else baseKey
}
