package applock

import app.domain.repository.AppLockRepository

/**
 * The app-lock use case shared by AppLockService and AppLockViewModel; both reach the locked apps
 * through repository.
 */
class AppLockInteractor(val repository: AppLockRepository)
