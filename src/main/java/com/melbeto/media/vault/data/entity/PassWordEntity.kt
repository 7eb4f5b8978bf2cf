package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Not a data class, so instances with equal fields are not equal.
 */
@Entity
class PassWordEntity (
    @PrimaryKey @ColumnInfo var id: Long = 0,
    @ColumnInfo var password: String = "",
)
