/*
 * Room row in table_app_lock holding an app's name and package; id auto-generates, and this class
 * is Serializable, unlike the other entities.
 */
package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "table_app_lock")
class AppModelEntity (
    @PrimaryKey(autoGenerate = true) @ColumnInfo var id: Long = 0,
    @ColumnInfo(name = "app_name") var appName: String = "",
    @ColumnInfo var packageName: String = ""
): Serializable
