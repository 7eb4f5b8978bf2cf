package com.melbeto.media.vault.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melbeto.media.vault.data.entity.AppModelEntity
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.data.entity.PassWordEntity
import app.data.dao.AppModelDao
import app.data.dao.FileDao
import app.data.dao.PassWordDao

/**
 * AlbumEntity is not listed, so it gets no table. Changing any listed entity needs a version bump
 * and a migration.
 */
@Database(
    entities = [HiddenFileEntity::class, PassWordEntity::class, AppModelEntity::class],
    version = 1,
    exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun passwordDao(): AppModelDao
    abstract fun albumDao(): PassWordDao
    abstract fun hiddenFileDao(): FileDao
}
