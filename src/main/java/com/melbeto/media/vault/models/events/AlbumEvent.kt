/*
 * Models album actions as a sealed set, so a when over AlbumEvent can be checked for
 * exhaustiveness.
 */
package com.melbeto.media.vault.models.events

import com.melbeto.media.vault.models.AlbumModel

sealed class AlbumEvent {
    data class RenameAlbum(val newName: String, val id: Long) : AlbumEvent()
    data class DeleteAlbum(val album: AlbumModel) : AlbumEvent()
    data class InsertAlbum(val album: AlbumModel) : AlbumEvent()
}
