/*
 * Not an entity; field names mirror table_album columns, plus totalSize.
 */
package com.melbeto.media.vault.data.entity

data class AlbumWithCount (
    var id_album: Long = 0,
    var name: String = "",
    var time_modify: Long = 0,
    var totalSize: Long = 0
)
