/*
 * Bridges domain albums and hidden files to a FileDao. Writes convert domain objects to entities
 * through the album or hidden-file mapper before the DAO call. Reads re-map each list the DAO's
 * Flow emits, so collectors get a fresh domain list with every emission. Album deletion makes two
 * DAO calls in a fixed order.
 */
package com.melbeto.media.vault.data.repository

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile
import app.data.dao.FileDao
import app.domain.repository.HiddenFileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.AlbumMapper
import mapper.HiddenFileEntityMapper
import mapper.HiddenFileMapper

class HiddenFileRepositoryImpl(
    private val dao: FileDao,
    private val typeMapper: HiddenFileEntityMapper,
    private val hiddenFileMapper: HiddenFileMapper,
    dispatcher: CoroutineDispatcher,
    private val albumMapper: AlbumMapper,
) : HiddenFileRepository {

    override suspend fun insertAlbum(album: Album): Long {
        // Hands back the DAO's Long result unchanged.
        return dao.insertAlbum(albumMapper.toAlbumEntity(album))
    }

    override suspend fun checkAlbumExists(albumName: String): Boolean {
        return dao.isAlbumNameExists(albumName)
    }

    override suspend fun insertHiddenFile(file: HiddenFile) {
        dao.insertHiddenFile(hiddenFileMapper.toHiddenFileEntity(file))
    }

    override suspend fun insertHiddenFiles(files: List<HiddenFile>) {
        // Each file is mapped one by one and sent to the DAO in a single list call; an empty input
        // reaches the DAO as an empty list.
        dao.insertHiddenFiles(files.map { hiddenFileMapper.toHiddenFileEntity(it) })
    }

    override suspend fun deleteHiddenFile(file: HiddenFile) {
        dao.deleteHiddenFile(hiddenFileMapper.toHiddenFileEntity(file))
    }

    override suspend fun deleteHiddenFiles(files: List<HiddenFile>) {
        dao.deleteHiddenFiles(files.map { hiddenFileMapper.toHiddenFileEntity(it) })
    }

    override suspend fun updateHiddenFiles(files: List<HiddenFile>) {
        dao.updateHiddenFiles(files.map { hiddenFileMapper.toHiddenFileEntity(it) })
    }

    /**
     * The files' rows go first, so a failure in between leaves no row pointing at a missing album.
     */
    override suspend fun deleteAlbum(album: Album) {
        dao.deleteHiddenFilesByAlbum(album.id)
        dao.deleteAlbum(albumMapper.toAlbumEntity(album))
    }

    /**
     * Entities are turned into HiddenFile by positional arguments, not through hiddenFileMapper,
     * so this order must track HiddenFile's constructor; several path fields share a type and
     * would swap without a compile error.
     */
    override fun getHiddenFilesByAlbum(idAlbum: Long): Flow<List<HiddenFile>> =
        dao.getHiddenFilesByAlbum(idAlbum).map { entities ->
            entities.map { e ->
                HiddenFile(
                    e.id,
                    e.idAlbum,
                    e.originalPath,
                    e.encryptPath,
                    e.thumbPath,
                    e.name,
                    e.duration,
                    e.size,
                    e.createdTime,
                    e.addedTime,
                    e.typeFile
                )
            }
        }

    override fun getAlbums(): Flow<List<Album>> {
        val flow = dao.getAlbumsWithCount()
        // Only four row fields reach Album, with totalSize filling its third parameter.
        return flow.map { albums ->
            albums.map { album -> Album(album.id_album, album.name, album.totalSize, album.time_modify) }
        }
    }

    /**
     * Not suspending, so the DAO call runs on whichever thread calls it.
     */
    override fun countAlbums(): Int {
        return dao.countAlbums()
    }

    override suspend fun isFileHidden(originalPath: String): Boolean {
        return dao.isFileHidden(originalPath)
    }

    override suspend fun getAlbumFileCount(album: Album): Long {
        // Only album.id is used; the other Album fields do not affect the count.
        return dao.getAlbumFileCount(album.id)
    }

}
