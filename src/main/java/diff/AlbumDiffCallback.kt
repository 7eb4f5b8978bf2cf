package diff

import androidx.recyclerview.widget.DiffUtil
import com.melbeto.media.vault.models.AlbumModel

/** Diffs two album lists: the same item is the same id, the same contents is equals(). */
class AlbumDiffCallback(
    private val oldList: List<AlbumModel>,
    private val newList: List<AlbumModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
