package hiddenfile.usecase

import app.domain.repository.HiddenFileRepository
import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile
import kotlinx.coroutines.flow.Flow

/**
 * Serves the checkAlbumExists, getAlbums and insertHiddenFile fields, by name or through invoke.
 * Each call passes straight to the repository. variant is not stored, so instances built with
 * different values behave the same.
 */
class HiddenFileAlbumOps(
    @JvmField val repository: HiddenFileRepository,
    // Accepted for every use case kind; it does not change the instance
    variant: Int
) {
    suspend fun insertHiddenFile(hiddenFile: HiddenFile) {
        repository.insertHiddenFile(hiddenFile)
    }

    suspend fun checkAlbumExists(albumName: String): Boolean =
        repository.checkAlbumExists(albumName)

    fun getAlbums(): Flow<List<Album>> =
        repository.getAlbums()

    suspend operator fun invoke(hiddenFile: HiddenFile) = insertHiddenFile(hiddenFile)

    suspend operator fun invoke(albumName: String): Boolean = checkAlbumExists(albumName)

    operator fun invoke(): Flow<List<Album>> = getAlbums()
}
