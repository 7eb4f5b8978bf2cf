/*
 * Observer for the document picker whose behaviour is chosen by kind. Kind 0 takes the document
 * list, diffs it into chooseDocumentAdapter and updates the selected-count text. Any other kind
 * takes a Boolean and navigates back when it is true.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.databinding.AbstractDocumentPickerBinding
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment
import diff.HiddenFileDiffCallback

class ListObserver(val fragment: ChooseDocumentFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val value = data as List<HiddenFileModel>
                ChooseDocumentFragment.defaultIndex
                val adapter = fragment.chooseDocumentAdapter
                // The copies are needed because ItemSelectListener flips isSelected on the shared
                // objects. The adapter keeps its own instances, so the diff can still see the old
                // flag.
                val newList = value.map { it.copy() }
                val diffCallback = HiddenFileDiffCallback(adapter.files, newList)
                // The diff must be computed before adapter.files is cleared, because the callback
                // reads that list as the old state.
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                adapter.files.clear()
                adapter.files.addAll(newList)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                val itemSelected = value.filter { it.isSelected }
                val size = itemSelected.size
                // Counts of 0 and 1 use the singular string. For example, 3 selected items give
                // text_items_selected with 3.
                val selectedText = if (size > 1) {
                    fragment.getString(R.string.text_items_selected, size)
                } else {
                    fragment.getString(R.string.text_item_selected, size)
                }
                (fragment.binding as AbstractDocumentPickerBinding).toolbarFile.txtItemSelected.setText(
                    selectedText
                )
            }

            else -> {
                val value = data as Boolean
                ChooseDocumentFragment.defaultIndex
                if (value) {
                    fragment.findNavController().navigateUp()
                }
            }

        }
    }
}
