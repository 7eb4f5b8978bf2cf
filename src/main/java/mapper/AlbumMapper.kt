package mapper

import com.melbeto.media.vault.data.entity.AlbumEntity
import com.melbeto.media.vault.domain.entity.Album

/**
 * Domain Album to its table_album row; totalSize is counted by the query, not stored. variant is
 * not stored and changes nothing.
 */
class AlbumMapper(
    // Accepted for every mapper kind; it does not change the instance
    variant: Int
) {
    fun toAlbumEntity(album: Album): AlbumEntity = AlbumEntity(album.id, album.name, album.timeModify)
}
