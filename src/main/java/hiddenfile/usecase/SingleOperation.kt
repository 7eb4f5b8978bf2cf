package hiddenfile.usecase

import app.domain.repository.HiddenFileRepository
import com.melbeto.media.vault.domain.entity.HiddenFile
import kotlinx.coroutines.flow.Flow

/**
 * Serves the deleteHiddenFile field (invoke with a file) and the getHiddenFiles field (invoke with
 * an album id). variant is not stored and changes nothing.
 */
class SingleOperation(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
    suspend operator fun invoke(hiddenFile: HiddenFile) {
        repository.deleteHiddenFile(hiddenFile)
    }

    /**
     * Emits the album's files again on every change of table_hidden_file; it never completes.
     */
    operator fun invoke(idAlbum: Long): Flow<List<HiddenFile>> =
        repository.getHiddenFilesByAlbum(idAlbum)
}
