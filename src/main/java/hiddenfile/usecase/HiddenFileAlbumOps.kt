package hiddenfile.usecase

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile
import repository.HiddenFileRepository
import yb.a_2

/**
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

    fun getAlbums(): a_2<List<Album>> =
        repository.getAlbums()
}
