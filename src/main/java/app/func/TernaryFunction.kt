package app.func

/**
 * A three-argument function.
 *
 * @param P1 the type of the first argument to the function
 * @param P2 the type of the second argument to the function
 * @param P3 the type of the third argument to the function
 * @param R the return type of the function
 */
fun interface TernaryFunction<in P1, in P2, in P3, out R> : Function<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @param p3 the third function argument
     * @return the function result
     */
    fun apply(p1: P1, p2: P2, p3: P3): R
}
