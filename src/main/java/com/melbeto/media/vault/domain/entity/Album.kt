/*
 * Mutable album record: id, name, total size and modification time.
 */
package com.melbeto.media.vault.domain.entity

data class Album(
    var id: Long = 0L,
    var name: String = "",
    var totalSize: Long = 0L,
    var timeModify: Long = 0L,
)
