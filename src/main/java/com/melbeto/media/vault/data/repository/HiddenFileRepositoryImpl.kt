package com.melbeto.media.vault.data.repository

import com.melbeto.media.vault.domain.entity.Album
import com.melbeto.media.vault.domain.entity.HiddenFile
import app.data.dao.FileDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.AlbumMapper
import mapper.HiddenFileEntityMapper
import mapper.HiddenFileMapper
import mc.t_2
import repository.HiddenFileRepository

class HiddenFileRepositoryImpl(
    private val dao: FileDao,
    private val typeMapper: HiddenFileEntityMapper,
    private val hiddenFileMapper: HiddenFileMapper,
    dispatcher: t_2,
    private val albumMapper: AlbumMapper,
) : HiddenFileRepository {

    override suspend fun insertFile(file: HiddenFile) {
        dao.insertFile(hiddenFileMapper.toHiddenFileEntity(file))
    }

    /**
     * An empty list is forwarded to the DAO unchanged.
     */
    override suspend fun insertFiles(files: List<HiddenFile>) {
        dao.insertFiles(files.map { hiddenFileMapper.toHiddenFileEntity(it) })
    }

    override suspend fun deleteFile(file: HiddenFile) {
        dao.deleteFile(hiddenFileMapper.toHiddenFileEntity(file))
    }

    override suspend fun updateFiles(files: List<HiddenFile>) {
        dao.updateFiles(files.map { hiddenFileMapper.toHiddenFileEntity(it) })
    }

    override suspend fun deleteAlbum(album: Album) {
        dao.deleteAlbum(albumMapper.toAlbumEntity(album))
    }

    /**
     * Every DAO emission is converted in full, so observers get a new HiddenFile list per change.
     * Fields are passed by position, so their order must match the HiddenFile constructor.
     */
    override fun getHiddenFiles(idAlbum: Long): Flow<List<HiddenFile>> =
        dao.getHiddenFiles(idAlbum).map { entities ->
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

    /**
     * Each album entity becomes an Album from id_album, name, totalSize and time_modify, in that
     * order, and this reruns on every emission.
     */
    override fun getAlbums(): Flow<List<Album>> {
        val flow = dao.getAlbums()
        return flow.map { albums ->
            albums.map { album -> Album(album.id_album, album.name, album.totalSize, album.time_modify) }
        }
    }

    override fun getCount(): Int {
        return dao.getCount()
    }

    override suspend fun isFileHidden(originalPath: String): Boolean {
        return dao.isFileHidden(originalPath)
    }

    /**
     * The domain Album is mapped back to an entity because the DAO counts by entity.
     */
    override suspend fun getAlbumFileCount(album: Album): Long {
        return dao.getAlbumFileCount(albumMapper.toAlbumEntity(album))
    }

}
