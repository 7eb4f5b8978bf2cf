package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Not a data class, so equals compares identity. Serializable ties its serialized form to these
 * fields.
 */
@Entity
class AppModelEntity (
    @PrimaryKey @ColumnInfo var id: Long = 0,
    @ColumnInfo var appName: String = "",
    @ColumnInfo var packageName: String = ""
): Serializable
