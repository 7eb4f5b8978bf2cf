/*
 * Makes RandomBase's createRandom return a new ThreadRandom on each call.
 */
package app.random

import app.random3.ThreadRandom
import platform.RandomBase
import kotlin.random.Random

open class RandomProvider : RandomBase() {
    override fun createRandom(): Random {
        return ThreadRandom()
    }
}
