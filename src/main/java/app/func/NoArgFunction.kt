package app.func

/**
 * A function that takes no arguments.
 *
 * @param R the return type of the function
 */
fun interface NoArgFunction<R> : Function<R> {

    /**
     * Invokes this function.
     *
     * @return the function result
     */
    fun produce(): R
}
