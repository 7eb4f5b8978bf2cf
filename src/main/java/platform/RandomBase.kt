package platform

import kotlin.random.Random

/**
 * Base of app.random.RandomProvider: the platform's source of the default Random (the stdlib keeps
 * its own one internal).
 */
abstract class RandomBase {
    abstract fun createRandom(): Random
}
