package hiddenfile.usecase

import app.domain.repository.HiddenFileRepository
import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile

/**
 * Serves the insertAlbum field through insertAlbum and the deleteHiddenFiles field through
 * invoke. variant is not stored and changes nothing.
 */
class AlbumInsertOperation(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
    /**
     * Returns whatever Long the repository gives back for the inserted album.
     */
    suspend fun insertAlbum(album: Album): Long = repository.insertAlbum(album)

    suspend operator fun invoke(files: List<HiddenFile>) {
        repository.deleteHiddenFiles(files)
    }
}
