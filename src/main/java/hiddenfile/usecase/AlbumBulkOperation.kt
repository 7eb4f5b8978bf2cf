package hiddenfile.usecase

import app.domain.repository.HiddenFileRepository
import com.melbeto.media.vault.domain.entity.HiddenFile

/**
 * Serves the deleteAlbum and getCountAlbum fields through repository, and insertHiddenFiles
 * through invoke. variant is not stored and changes nothing.
 */
class AlbumBulkOperation(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
    /**
     * Adds all files in one transaction; a failing row leaves none of them.
     */
    suspend operator fun invoke(files: List<HiddenFile>) {
        repository.insertHiddenFiles(files)
    }
}
