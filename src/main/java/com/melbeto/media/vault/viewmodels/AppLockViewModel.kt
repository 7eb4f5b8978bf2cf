/*
 * Loads user-installed apps and stored lock rows into two LiveData lists, and saves or deletes a
 * row when an app's lock changes. Lock data goes through the repository held by AppLockInteractor,
 * with mappers converting between AppModel and the stored row. getListApp waits on the job started
 * by getListAppLock, so calling getListAppLock first makes lockedApps post before installedApps.
 */
package com.melbeto.media.vault.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melbeto.media.vault.base.GlobalApp
import com.melbeto.media.vault.models.AppModel
import com.melbeto.media.vault.models.mapper.AppLockToAppModel
import com.melbeto.media.vault.models.mapper.AppModelToAppLock
import applock.AppLockInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.BaseViewModel

class AppLockViewModel(
    private val getAppUseCase: AppLockInteractor,
    private val appModelToLock: AppModelToAppLock,
    private val appLockToModel: AppLockToAppModel
) : BaseViewModel() {

    val installedApps = MutableLiveData<List<AppModel>>()
    val lockedApps = MutableLiveData<List<AppModel>>()

    /**
     * Both lists start empty rather than null, so observers see an empty list before any load
     * posts.
     */
    init {
        installedApps.value = listOf()
        lockedApps.value = listOf()
    }


    /**
     * Stores the row for a locked app (isLock, toggled by the row's LockClickListener) or removes
     * it for an unlocked one; lockedApps is not refreshed here, so call getListAppLock afterwards.
     * The returned job completes once the table is written.
     */
    fun clickLockApp(appModel: AppModel): Job {
        if (appModel.isLock) {
            return insertApp(appModel)
        }
        // Unlocking deletes by packageName alone, so the model's other fields are not used here.
        return viewModelScope.launch {
            deleteAppByPackageName(appModel.packageName)
        }
    }

    private suspend fun deleteAppByPackageName(packageName: String) {
        withContext(ioDispatcher) {
            getAppUseCase.repository.deleteByPackageName(packageName)
        }
    }

    fun insertApp(appModel: AppModel): Job {
        return viewModelScope.launch {
            val repository = getAppUseCase.repository
            // insertApp does not check isLock itself; callers other than clickLockApp store the
            // row as given.
            val appLock = appModelToLock.map(appModel)
            repository.insertAppLock(appLock)
        }
    }

    // The installed apps are posted after the locked ones, so their observer can mark the locked
    // apps (ObserverAdapter reads the list AppObserver stored).
    private var lockedAppsJob: Job? = null

    fun getListApp() {
        viewModelScope.launch {
            val apps = getListAppInstall()
            // A null or already finished job returns at once, and the installed scan runs before
            // this join, so both loads overlap.
            lockedAppsJob?.join()
            installedApps.postValue(apps)
        }
    }

    private suspend fun getListAppInstall(): List<AppModel> = withContext(Dispatchers.Default) {
        val context = GlobalApp.appContext
        try {
            val listApp = ArrayList<AppModel>()
            val applicationInfos =
                context.packageManager.getInstalledApplications(
                    0
                )
            context.packageManager.getInstalledPackages(0)
            for (appInfo in applicationInfos) {
                // Skip system apps and updated system apps
                if (appInfo.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue
                }
                val name = appInfo.loadLabel(context.packageManager).toString()
                val packageName = appInfo.packageName

                listApp.add(
                    AppModel(
                        appName = name,
                        packageName = packageName
                    )
                )
            }
            return@withContext listApp
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext listOf<AppModel>()
        }
    }

    fun getListAppLock() {
        // A second call replaces this reference, so getListApp waits only on the latest load.
        lockedAppsJob = viewModelScope.launch {
            lockedApps.postValue(getAllAppLock())
        }
    }

    private suspend fun getAllAppLock(): List<AppModel> = withContext(ioDispatcher) {
        // Each stored row is mapped back to an AppModel; an empty table posts an empty list.
        getAppUseCase.repository.getAppLocks().map {
            appLockToModel.map(it)
        }
    }


}
