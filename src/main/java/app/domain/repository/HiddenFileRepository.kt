package app.domain.repository

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile
import kotlinx.coroutines.flow.Flow

/**
 * Albums and the files hidden in them (table_album, table_hidden_file). Implemented by
 * com.melbeto.media.vault.data.repository.HiddenFileRepositoryImpl.
 */
interface HiddenFileRepository {
    /**
     * Returns the album's row id; an album with id 0 gets a new one.
     */
    suspend fun insertAlbum(album: Album): Long

    suspend fun checkAlbumExists(albumName: String): Boolean

    fun getAlbums(): Flow<List<Album>>

    fun countAlbums(): Int

    /**
     * Removes the album and the rows of every file hidden in it.
     */
    suspend fun deleteAlbum(album: Album)

    suspend fun insertHiddenFile(file: HiddenFile)

    suspend fun insertHiddenFiles(files: List<HiddenFile>)

    suspend fun deleteHiddenFile(file: HiddenFile)

    suspend fun deleteHiddenFiles(files: List<HiddenFile>)

    suspend fun updateHiddenFiles(files: List<HiddenFile>)

    fun getHiddenFilesByAlbum(idAlbum: Long): Flow<List<HiddenFile>>

    suspend fun isFileHidden(originalPath: String): Boolean

    suspend fun getAlbumFileCount(album: Album): Long
}
