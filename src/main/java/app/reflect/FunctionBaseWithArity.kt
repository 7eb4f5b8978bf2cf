package app.reflect

import app.base.FunctionBase

interface FunctionBaseWithArity<out R> : FunctionBase<R> {

    fun getArity(): Int
}
