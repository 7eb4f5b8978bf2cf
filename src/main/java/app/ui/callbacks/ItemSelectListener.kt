/*
 * Toggles the selection flag of the tapped document in place, then reposts the list so its
 * observers redraw.
 */
package app.ui.callbacks

import app.vault.callback.HiddenFileListener
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment

class ItemSelectListener(val fragment: ChooseDocumentFragment) : HiddenFileListener {
    override fun onHiddenFileAction(hiddenFile: HiddenFileModel, position: Int) {
        ChooseDocumentFragment.defaultIndex
        val viewModel = fragment.viewModel
        val item = viewModel.documents.value?.get(position)
        // A position with no item changes nothing, but the list is still reposted.
        if (item != null) {
            val selected = viewModel.documents.value?.get(position)?.isSelected
            item.isSelected = !selected!!
        }
        // The same list instance is posted, so observers see the mutated items rather than a new
        // list.
        viewModel.documents.postValue(viewModel.documents.value)
    }
}
