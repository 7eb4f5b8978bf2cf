/*
 * Adapts the java.util.Random returned by getImpl to Kotlin's Random, calling getImpl afresh for
 * each draw.
 */
package app.random2

import kotlin.random.Random

abstract class AbstractRandom : Random() {
    /**
     * The implementation to fall through to.
     */
    abstract fun getImpl(): java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit draw. The mask is -1 for a positive count and 0 for
     * zero, so count 8 gives a value in 0..255, and count 0 gives 0 even though a shift of 32
     * leaves the value whole.
     */
    override fun nextBits(bitCount: Int) =
        (getImpl().nextInt() ushr (32 - bitCount)) and (-bitCount).shr(31)

    override fun nextInt() = getImpl().nextInt()
}
