package diff

import androidx.recyclerview.widget.DiffUtil
import com.melbeto.media.vault.models.HiddenFileModel

/**
 * Diffs two lists of files for the adapters: the same item is the same row id and path (files
 * still on the device all have id 0), the same contents is equals().
 */
class HiddenFileDiffCallback(
    private val oldList: List<HiddenFileModel>,
    private val newList: List<HiddenFileModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id &&
            oldList[oldItemPosition].originalPath == newList[newItemPosition].originalPath

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
