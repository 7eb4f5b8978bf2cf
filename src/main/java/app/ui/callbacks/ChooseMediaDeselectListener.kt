/*
 * Removes a file from the selected-files strip. The file is dropped from the view model's selected
 * collection, and the matching item in the media list is unselected. Matching uses originalPath,
 * not object identity.
 */
package app.ui.callbacks

import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment
import app.ui.adapter.SelectedFileAdapter

class ChooseMediaDeselectListener(
    private val fragment: ChooseMediaFragment,
) : SelectedFileAdapter.SelectedFileListener {
    override fun onFileRemove(media: HiddenFileModel) =
        with(fragment) {
            val vm = viewModel
            vm.selectedFilesLiveData.value?.remove(media)
            // Changing a LiveData value in place does not notify observers, so the value is
            // assigned back to itself to make them redraw.
            vm.selectedFilesLiveData.value = vm.selectedFilesLiveData.value
            val index =
                vm.mediaListLiveData.value?.indexOfFirst {
                    it.originalPath == media.originalPath
                }
            if (index != null && index >= 0) {
                vm.mediaListLiveData.value
                    ?.get(index)
                    ?.apply { isSelected = false }
                vm.mediaListLiveData.value = vm.mediaListLiveData.value
            }
        }
}
