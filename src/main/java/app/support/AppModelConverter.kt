package app.support

/**
 * The table_app_lock row to AppLock. AppLockRepositoryImpl maps inline, so no member is called.
 */
class AppModelConverter
