/*
 * Context element stored under key a_2; w maps a continuation to another, and B does nothing
 * unless overridden.
 */
package hb

import kotlin.coroutines.CoroutineContext

interface d_2 : CoroutineContext.Element {
    public object a_2 : CoroutineContext.Key<d_2>

    public fun B(continuation: c_2<*>) {
        // Do nothing by default
    }

    public fun <T> w(continuation: c_2<in T>): c_2<T>

    public companion object {
        public const val d: Int = 0
    }
}
