package app.reflect

import function.FunctionBase

interface FunctionBaseWithArity<out R> : FunctionBase<R> {

    fun getArity(): Int
}
