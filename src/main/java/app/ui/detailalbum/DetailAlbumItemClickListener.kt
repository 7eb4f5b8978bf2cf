/*
 * Handles taps on the files of an album. While isViewAlbum is true, a tap toggles the isSelected
 * flag of the item at position and mirrors it in selectedFiles. Otherwise the tapped file is
 * opened: photos and videos go to the media viewer, and every other type goes to openWithFile.
 */
package app.ui.detailalbum

import androidx.navigation.fragment.findNavController
import app.vault.callback.HiddenFileListener
import com.melbeto.media.vault.domain.entity.TypeFile
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumItemClickListener(
    private val fragment: DetailAlbumFragment,
) : HiddenFileListener {
    override fun onHiddenFileAction(
        hiddenFile: HiddenFileModel,
        position: Int,
    ) = with(fragment) {
        when {
            // The !! throws if isViewAlbum has no value yet.
            viewModel.isViewAlbum.value!! -> {
                viewModel
                    .hiddenFilesLive.value
                    ?.get(position)
                    ?.run {
                        // In this branch the item is looked up by position in hiddenFilesLive; the
                        // hiddenFile argument is not used. The flag is inverted from its current
                        // value, so a second tap on the same item undoes the first.
                        isSelected = !(
                            viewModel
                                .hiddenFilesLive.value
                                ?.get(position)
                                ?.isSelected!!
                        )
                    }
                // The item and its flag are read again after the toggle, so isSelected holds the
                // new state.
                val item = viewModel.hiddenFilesLive.value?.get(position)!!
                val isSelected =
                    viewModel.hiddenFilesLive.value
                        ?.get(
                            position,
                        )?.isSelected!!
                if (isSelected) {
                    // The contains check stops the same item from being added twice if it is
                    // selected again.
                    if (!viewModel.selectedFiles.contains(item)) viewModel.selectedFiles.add(item)
                } else {
                    viewModel.selectedFiles.remove(item)
                }
                // The list is assigned back to itself so observers redraw the changed flag.
                viewModel.hiddenFilesLive.value = viewModel.hiddenFilesLive.value
            }

            else -> {
                // TYPE_PHOTO and TYPE_VIDEO share one branch that opens the in-app viewer.
                when (hiddenFile.typeFile) {
                    TypeFile.TYPE_PHOTO,
                    TypeFile.TYPE_VIDEO,
                    -> {
                        val action =
                            ActionDetailAlbumFragmentToViewMediaFragment(
                                hiddenFile,
                            )
                        findNavController().navigate(action)
                    }

                    else -> {
                        viewModel.openWithFile(requireActivity(), hiddenFile)
                    }
                }
            }
        }
    }
}
