/*
 * Creates a view model of the requested class through the store fetched for the application
 * context, so any Context from the app leads to the same store.
 */
package app.util

import android.content.Context
import app.common.AppViewModelStore
import app.common.createViewModel

object ViewModelLookup {
    @JvmStatic
    fun <T> getViewModel(context: Context, type: Class<T>): T {
        val appContext = context.applicationContext
        val factory = AppViewModelStore.get(appContext)
        return factory.createViewModel(type)
    }
}
