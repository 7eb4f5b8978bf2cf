/*
 * Builds an AlbumModel from an Album's four fields, the reverse of AlbumModelToAlbum.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.models.AlbumModel

class AlbumToAlbumModel {
    fun map(album: Album): AlbumModel = with(album) {
        AlbumModel(
            id, name, totalSize, timeModify
        )
    }
}
