package app.domain.repository

import com.melbeto.media.vault.domain.entity.AppLock

/**
 * The apps the user locked (table_app_lock). Implemented by app.vault.repository.AppLockRepositoryImpl.
 */
interface AppLockRepository {
    fun getAppLocks(): List<AppLock>

    suspend fun insertAppLock(appLock: AppLock)

    fun deleteByPackageName(packageName: String)
}
