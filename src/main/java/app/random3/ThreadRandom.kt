/*
 * Random source delegating to the current thread's ThreadLocalRandom; nextInt includes from and
 * excludes until.
 */
package app.random3

import app.random2.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandom : AbstractRandom() {
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getImpl(): Random =
        ThreadLocalRandom.current()
}
