package com.melbeto.media.vault.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melbeto.media.vault.domain.entity.TypeFile

@Entity(tableName = "table_hidden_file")
data class HiddenFileEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id: Long = 0,
    @ColumnInfo(name = "id_album")
    var idAlbum: Long = -1,
    @ColumnInfo
    var originalPath: String = "",
    @ColumnInfo
    var encryptPath: String = "",
    @ColumnInfo
    var thumbPath: String = "",
    @ColumnInfo var name: String = "",
    @ColumnInfo
    var duration: Int = 0,
    @ColumnInfo
    var size: Long = 0,
    @ColumnInfo
    var createdTime: Long = 0,
    @ColumnInfo
    var addedTime: Long = 0,
    @ColumnInfo
    var typeFile: TypeFile = TypeFile.TYPE_PHOTO
)
