/*
 * Handles a tap on a media item. It marks the item at position as selected and adds the file to
 * the selected collection. It then saves a copy of that collection into savedStateHandle under
 * listItemSelectedKey and re-emits both LiveData values.
 */
package app.ui.callbacks

import app.vault.callback.HiddenFileListener
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment

class ChooseMediaSelectListener(
    private val fragment: ChooseMediaFragment,
) : HiddenFileListener {
    override fun onHiddenFileAction(
        hiddenFile: HiddenFileModel,
        position: Int,
    ) = with(fragment) {
        val vm = viewModel
        vm.mediaListLiveData.value?.get(position)?.apply {
            isSelected = true
        }
        vm.mediaListLiveData.value = vm.mediaListLiveData.value
        vm.selectedFilesLiveData.value?.add(hiddenFile)
        // toMutableList makes a separate list, so later changes to the live collection do not
        // alter the saved snapshot. The !! throws if selectedFilesLiveData has no value.
        vm.savedStateHandle[vm.listItemSelectedKey] =
            vm.selectedFilesLiveData.value!!
                .toMutableList()
        vm.selectedFilesLiveData.value = vm.selectedFilesLiveData.value
    }
}
