package app.support

/**
 * AppLock to its table_app_lock row. AppLockRepositoryImpl maps inline, so no member is called.
 */
class AppLockMapper
