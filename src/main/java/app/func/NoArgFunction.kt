package app.func

import function.FunctionBase

/**
 * A function that takes no arguments.
 *
 * @param R the return type of the function
 */
fun interface NoArgFunction<R> : FunctionBase<R> {

    /**
     * Invokes this function.
     *
     * @return the function result
     */
    fun produce(): R
}
