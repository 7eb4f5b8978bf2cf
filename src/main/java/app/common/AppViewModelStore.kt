package app.common

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The application's view model factory, as app.util.ViewModelLookup asks for it: the factory that
 * builds a view model of a given class for the application [context] (a Context whose
 * applicationContext is the Application).
 */
object AppViewModelStore {
    fun get(context: Context): ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(context.applicationContext as Application)
}

/** Builds a view model of [type] with this factory. */
@Suppress("UNCHECKED_CAST")
fun <T> ViewModelProvider.Factory.createViewModel(type: Class<T>): T =
    create(type as Class<ViewModel>) as T
