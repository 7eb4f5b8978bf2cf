package app.domain.repository

import com.melbeto.media.vault.domain.entity.HiddenFile

/**
 * The device's media that can be hidden, read from MediaStore. Implemented by
 * app.vault.repository.HiddenFileDataSourceImpl.
 */
interface HiddenFileDataSource {
    suspend fun loadDocuments(): List<HiddenFile>

    suspend fun loadAudios(): List<HiddenFile>

    /**
     * One page of 1000 photos, newest first; page 0 is the first.
     */
    fun loadImages(page: Int): List<HiddenFile>

    suspend fun loadVideos(): List<HiddenFile>
}
