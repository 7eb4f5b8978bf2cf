/*
 * Builds an Album from an AlbumModel's four fields, passed positionally in constructor order.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.models.AlbumModel

class AlbumModelToAlbum {
    fun map(albumModel: AlbumModel): Album = with(albumModel) {
        Album(
            id, name, totalSize, timeModify
        )
    }
}
