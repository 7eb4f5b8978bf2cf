package com.melbeto.media.vault.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melbeto.media.vault.base.GlobalApp
import com.melbeto.media.vault.models.AppModel
import com.melbeto.media.vault.models.mapper.AppLockToAppModel
import com.melbeto.media.vault.models.mapper.AppModelToAppLock
import g0.GetAppUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.BaseViewModel

class AppLockViewModel(
    private val getAppUseCase: GetAppUseCase,
    private val appModelToLock: AppModelToAppLock,
    private val appLockToModel: AppLockToAppModel
) : BaseViewModel() {

    val installedApps = MutableLiveData<List<AppModel>>()
    val lockedApps = MutableLiveData<List<AppModel>>()

    /**
     * Both lists start empty, never null, so observers always get a list before the first load.
     */
    init {
        installedApps.value = listOf()
        lockedApps.value = listOf()
    }


    /**
     * Removes the stored row for this package rather than adding one; lockedApps is not refreshed
     * here, so call getListAppLock afterwards.
     */
    fun clickLockApp(appModel: AppModel) {
        viewModelScope.launch {
            deleteAppByPackageName(appModel.packageName)
        }
    }

    private suspend fun deleteAppByPackageName(packageName: String) {
        withContext(dispatcher) {
            getAppUseCase.appRepository.appLockDao.deleteByPackageName(packageName)
        }
    }

    /**
     * lockedApps is not refreshed after the insert.
     */
    fun insertApp(appModel: AppModel) {
        viewModelScope.launch {
            val repository = getAppUseCase.appRepository
            val appLock = appModelToLock.map(appModel)
            repository.appLockDao.insert(appLock)
        }
    }

    fun getListApp() {
        viewModelScope.launch {
            installedApps.postValue(getListAppInstall())
        }
    }

    /**
     * Package queries and label loading run off the main thread.
     */
    private suspend fun getListAppInstall(): List<AppModel> = withContext(Dispatchers.Default) {
        val context = GlobalApp.appContext
        try {
            val listApp = ArrayList<AppModel>()
            val packageInfoList =
                context.packageManager.getInstalledApplications(
                    0
                )
            context.packageManager.getInstalledPackages(0)
            for (packageInfo in packageInfoList) {
                // Skip system apps and updated system apps
                if (packageInfo.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue
                }
                // The label is loaded per app through the package manager.
                val name = packageInfo.loadLabel(context.packageManager).toString()
                val packageName = packageInfo.packageName

                listApp.add(
                    AppModel(
                        name = name,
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
        viewModelScope.launch {
            lockedApps.postValue(getAllAppLock())
        }
    }

    private suspend fun getAllAppLock(): List<AppModel> = withContext(dispatcher) {
        getAppUseCase.appRepository.getAll().map {
            appLockToModel.map(it)
        }
    }


}
