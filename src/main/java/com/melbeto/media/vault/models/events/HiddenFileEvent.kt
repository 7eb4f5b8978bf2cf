/*
 * Models actions on hidden files as a sealed set of data classes, each carrying the models it acts
 * on, so a when over HiddenFileEvent can be exhaustive.
 */
package com.melbeto.media.vault.models.events

import com.melbeto.media.vault.models.HiddenFileModel

sealed class HiddenFileEvent {

    data class DeleteHiddenFile(val hiddenFileModel: HiddenFileModel) : HiddenFileEvent()
    /**
     * The batch variants hold a list, and nothing here rejects an empty one.
     */
    data class DeleteHiddenFiles(val hiddenFileModels: List<HiddenFileModel>) : HiddenFileEvent()
    data class RenameHiddenFile(val newName: String,val hiddenFileModel: HiddenFileModel) : HiddenFileEvent()
    data class UnHideHiddenFile(val isOriginPath: Boolean,val hiddenFileModel: HiddenFileModel) : HiddenFileEvent()
    data class UnHideHiddenFiles(
        val isOriginPath: Boolean,
        val hiddenFileModels: List<HiddenFileModel> ): HiddenFileEvent()
    data class ShareHiddenFiles(val hiddenFiles: List<HiddenFileModel>) : HiddenFileEvent()
    /**
     * A move names its target album only by its Long id, not by an AlbumModel.
     */
    data class MoveHiddenFiles(
        val idNewAlbum: Long,
        val hiddenFiles: List<HiddenFileModel>
    ) : HiddenFileEvent()
}
