package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_album")
data class AlbumEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id_album") var id: Long = 0L,
    @ColumnInfo var name: String = "" ,
    @ColumnInfo(name = "time_modify") var timeModify: Long = 0L
)
