package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.HiddenFile
import com.melbeto.media.vault.models.HiddenFileModel

class HiddenFileToHiddenFileModel {
    /**
     * Inside with, the duration parameter shadows hiddenFile.duration, so the sixth argument is
     * the parameter (default 0).
     */
    fun map(hiddenFile: HiddenFile, duration: Int = 0): HiddenFileModel = with(hiddenFile) {
        // The boolean argument is always false for a freshly mapped model.
        HiddenFileModel(
            id,
            idAlbum,
            originalPath,
            encryptPath,
            thumbPath,
            duration,
            name,
            createdTime,
            addedTime,
            hiddenFile.duration,
            hiddenFile.size,
            false,
            typeFile
        )
    }
}
