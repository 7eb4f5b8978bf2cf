/*
 * Gives every thread its own java.util.Random, created on that thread's first draw, so threads
 * never share a generator.
 */
package app.random2

import java.util.Random

class ThreadLocalRandomWrapper : AbstractRandom() {
    // One generator per thread
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getImpl(): Random = implStorage.get()
}
