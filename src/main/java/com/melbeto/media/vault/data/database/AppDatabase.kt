package com.melbeto.media.vault.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melbeto.media.vault.data.entity.AlbumEntity
import com.melbeto.media.vault.data.entity.AppModelEntity
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.data.entity.PassWordEntity
import app.data.dao.AppModelDao
import app.data.dao.FileDao
import app.data.dao.PassWordDao

/**
 * Changing any listed entity needs a version bump and a migration. No annotation processor runs:
 * AppDatabase_Impl is the hand-kept generated class and must follow these annotations.
 */
@Database(
    entities = [HiddenFileEntity::class, AlbumEntity::class, PassWordEntity::class, AppModelEntity::class],
    version = 2,
    exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun lockAppDao(): AppModelDao
    abstract fun passwordDao(): PassWordDao
    abstract fun hiddenFileDao(): FileDao
}
