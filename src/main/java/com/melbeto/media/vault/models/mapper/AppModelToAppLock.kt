/*
 * Reverse of AppLockToAppModel: copies id, appName and packageName positionally into a new
 * AppLock.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.AppLock
import com.melbeto.media.vault.models.AppModel

class AppModelToAppLock {
    fun map(appModel: AppModel): AppLock = with(appModel) {
        AppLock(id, appName, packageName)
    }
}
