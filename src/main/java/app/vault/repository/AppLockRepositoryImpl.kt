/*
 * Persists app lock records through AppModelDao, copying id, app name and package name field by
 * field between AppLock and AppModelEntity in both directions.
 */
package app.vault.repository

import app.data.dao.AppModelDao
import app.domain.repository.AppLockRepository
import app.support.AppLockMapper
import app.support.AppModelConverter
import com.melbeto.media.vault.data.entity.AppModelEntity
import com.melbeto.media.vault.domain.entity.AppLock

class AppLockRepositoryImpl(
    private val appModelDao: AppModelDao,
    private val appLockMapper: AppLockMapper,
    private val appModelConverter: AppModelConverter
) : AppLockRepository {

    override fun getAppLocks(): List<AppLock> {
        // Each call builds a new list from all the rows the DAO returns.
        return appModelDao.getAppModels().map { AppLock(it.id, it.appName, it.packageName) }
    }

    override suspend fun insertAppLock(appLock: AppLock) {
        appModelDao.insertAppModel(AppModelEntity(appLock.id, appLock.appName, appLock.packageName))
    }

    /**
     * Deletion is keyed by package name, not by the AppLock id.
     */
    override fun deleteByPackageName(packageName: String) {
        appModelDao.deleteByPackageName(packageName)
    }
}
