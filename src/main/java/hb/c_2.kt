/*
 * Holds a CoroutineContext and takes a result through h.
 */
package hb

import kotlin.coroutines.CoroutineContext

interface c_2<T> {
    val context: CoroutineContext

    public fun h(result: Any?)
}
