/*
 * Builds a HiddenFile by copying eleven HiddenFileModel fields positionally; the model's icon and
 * boolean flag are dropped.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.HiddenFile
import com.melbeto.media.vault.models.HiddenFileModel

class HiddenFileModelToHiddenFile {
    fun map(hiddenFileModel: HiddenFileModel): HiddenFile = with(hiddenFileModel) {
        // Duration and size come before the timestamps here, unlike in HiddenFileModel's argument
        // order.
        HiddenFile(
            id,
            idAlbum,
            originalPath,
            encryptPath,
            thumbPath,
            name,
            duration,
            size,
            createdTime,
            addedTime,
            typeFile
        )
    }
}
