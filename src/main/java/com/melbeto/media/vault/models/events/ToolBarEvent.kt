/*
 * Describes actions the toolbar can request on hidden files; each case carries the selected files,
 * and MoveHiddenFiles also carries the target album id.
 */
package com.melbeto.media.vault.models.events

import com.melbeto.media.vault.models.HiddenFileModel

sealed class ToolBarEvent {
    data class UnHideHiddenFiles(val hiddenFiles: List<HiddenFileModel>) : ToolBarEvent()
    data class ShareHiddenFiles(val hiddenFiles: List<HiddenFileModel>) : ToolBarEvent()
    data class DeleteHiddenFiles(val hiddenFiles: List<HiddenFileModel>) : ToolBarEvent()
    data class MoveHiddenFiles(val idNewAlbum: Long, val hiddenFiles: List<HiddenFileModel>) :
        ToolBarEvent()

    /**
     * Holds a single HiddenFileModel rather than a list, unlike the other cases.
     */
    data class RenameHiddenFile(val newName: String, val hiddenFiles: HiddenFileModel) :
        ToolBarEvent()
}
