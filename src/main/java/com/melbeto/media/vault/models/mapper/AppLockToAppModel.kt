/*
 * Builds an AppModel from an AppLock's id, appName and packageName, passed positionally in order.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.AppLock
import com.melbeto.media.vault.models.AppModel

class AppLockToAppModel {
    fun map(appLock: AppLock): AppModel = with(appLock) {
        AppModel(id, appName, packageName)
    }
}
