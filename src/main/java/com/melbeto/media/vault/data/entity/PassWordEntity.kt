package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Not a data class, so instances with equal fields are not equal.
 */
@Entity(tableName = "table_pass_word")
class PassWordEntity (
    @PrimaryKey @ColumnInfo(name = "id_password") var id: Long = 0,
    @ColumnInfo var password: String = "",
)
