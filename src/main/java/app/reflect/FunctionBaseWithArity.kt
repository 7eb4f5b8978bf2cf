/*
 * A Kotlin function type that also reports its parameter count through getArity.
 */
package app.reflect

interface FunctionBaseWithArity<out R> : Function<R> {

    fun getArity(): Int
}
