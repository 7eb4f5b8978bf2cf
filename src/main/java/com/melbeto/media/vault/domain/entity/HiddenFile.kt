/*
 * Mutable record of one hidden file, linking its original, encrypted and thumbnail paths to an
 * album id and a TypeFile kind.
 */
package com.melbeto.media.vault.domain.entity

data class HiddenFile(
    var id: Long = 0L,
    var idAlbum: Long = -1L,
    var originalPath: String = "",
    var encryptPath: String = "",
    var thumbPath: String = "",
    var name: String = "",
    var duration: Int = 0,
    var size: Long = 0L,
    var createdTime: Long = 0L,
    var addedTime: Long = 0L,
    var typeFile: TypeFile = TypeFile.TYPE_PHOTO,
)
