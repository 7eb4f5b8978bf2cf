/*
 * Observer for the media picker chosen by kind. Kind 0 diffs the selected-file list into
 * mediaSelectedAdapter and shows the count. Any other kind passes copies of the album list to
 * chooseAlbumDialog.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.databinding.AbstractMediaPickerBinding
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment
import diff.HiddenFileDiffCallback

class MediaObserver(val fragment: ChooseMediaFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<HiddenFileModel>
                val adapter = fragment.mediaSelectedAdapter
                val newList = list.map { it.copy() }
                val diffCallback = HiddenFileDiffCallback(adapter.files, newList)
                // The diff is computed before adapter.files is replaced, because
                // HiddenFileDiffCallback reads that list as the old state.
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                adapter.files.clear()
                adapter.files.addAll(newList)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                // Counts every file in the list without filtering on isSelected, because this list
                // feeds the selected-media adapter.
                val size = list.size
                // 0 or 1 use the singular string. For example, 4 gives text_items_selected with 4.
                val selectedText = if (size > 1) {
                    fragment.getString(R.string.text_items_selected, size)
                } else {
                    fragment.getString(R.string.text_item_selected, size)
                }
                (fragment.binding as AbstractMediaPickerBinding).describeText.setText(
                    selectedText)
            }

            else -> {
                val list = value as List<AlbumModel>
                fragment.chooseAlbumDialog.setAlbums(list.map { it.copy() })
            }

        }
    }
}
