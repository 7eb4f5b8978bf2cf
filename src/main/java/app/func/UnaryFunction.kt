package app.func

/**
 * A single-argument function.
 *
 * @param P1 the type of the argument to the function
 * @param R the return type of the function
 */
fun interface UnaryFunction<in P1, out R> : Function<R> {

    /**
     * Applies this function to the given argument.
     *
     * @param p1 the first function argument
     * @return the function result
     */
    fun apply(p1: P1): R
}
