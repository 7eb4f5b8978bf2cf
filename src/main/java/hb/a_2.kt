/*
 * Base for context elements; it takes the key at construction and exposes it.
 */
package hb

import kotlin.coroutines.CoroutineContext

abstract class a_2(
    override val key: CoroutineContext.Key<*>,
) : CoroutineContext.Element
