package hiddenfile.usecase

import com.melbeto.media.vault.domain.entity.Album
import repository.HiddenFileRepository

class AlbumInsertOperation(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
    /**
     * Returns whatever Long the repository gives back for the inserted album.
     */
    suspend fun insertAlbum(album: Album): Long = repository.insertAlbum(album)
}
