/*
 * Builds a HiddenFileModel from a HiddenFile plus a caller-supplied icon, passing thirteen
 * arguments positionally.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.HiddenFile
import com.melbeto.media.vault.models.HiddenFileModel

class HiddenFileToHiddenFileModel {
    /**
     * The icon parameter (default 0) is the sixth argument, the model's icon.
     */
    fun map(hiddenFile: HiddenFile, icon: Int = 0): HiddenFileModel = with(hiddenFile) {
        // The boolean flag is always false for a newly mapped model, and duration and size follow
        // the timestamps to match the model's order.
        HiddenFileModel(
            id,
            idAlbum,
            originalPath,
            encryptPath,
            thumbPath,
            icon,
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
