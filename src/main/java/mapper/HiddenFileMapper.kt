package mapper

import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.domain.entity.HiddenFile

/**
 * Domain HiddenFile to its table_hidden_file row. variant is not stored and changes nothing.
 */
class HiddenFileMapper(
    // Accepted for every mapper kind; it does not change the instance
    variant: Int
) {
    fun toHiddenFileEntity(file: HiddenFile): HiddenFileEntity = HiddenFileEntity(
        file.id,
        file.idAlbum,
        file.originalPath,
        file.encryptPath,
        file.thumbPath,
        file.name,
        file.duration,
        file.size,
        file.createdTime,
        file.addedTime,
        file.typeFile
    )
}
