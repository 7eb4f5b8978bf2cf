package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AlbumEntity(
    @PrimaryKey @ColumnInfo var id: Long = 0L,
    @ColumnInfo var name: String = "" ,
    @ColumnInfo var timeModify: Long = 0L
)
