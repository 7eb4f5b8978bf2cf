/*
 * Gives view models one shared SupervisorJob, two coroutine scopes bound to it and a loading flag,
 * and tears them down when the view model is cleared. Because both scopes carry the same
 * SupervisorJob, one child coroutine failing does not cancel its siblings.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {

    // Job
    var job = SupervisorJob()

    // dispatchers
    var mainDispatcher = Dispatchers.Main

    @Suppress("MemberVisibilityCanBePrivate")
    var defaultDispatcher = Dispatchers.Default

    @Suppress("MemberVisibilityCanBePrivate")
    var ioDispatcher = Dispatchers.IO

    //  UI coroutine scope + default
    var uiScope = CoroutineScope(mainDispatcher + job)
    /**
     * Both scopes are built once, at construction, from the dispatcher fields, so reassigning a
     * dispatcher afterwards does not change either scope.
     */
    var defaultScope = CoroutineScope(defaultDispatcher + job)

    // loading state
    var loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    public override fun onCleared() {
        loadingState.value = false
        // Cancelling the shared job already stops every coroutine started in both scopes.
        job.cancel()
        uiScope.coroutineContext.cancel()
        defaultScope.coroutineContext.cancel()
    }
}
