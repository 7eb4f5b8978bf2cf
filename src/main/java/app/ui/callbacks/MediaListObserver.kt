/*
 * Observer for the media picker chosen by kind. Kind 0 submits copies of the file list to
 * chooseMediaAdapter. Any other kind reads a Boolean and navigates back when it is true.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment

class MediaListObserver(val fragment: ChooseMediaFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<HiddenFileModel>
                // Fresh copies let the list adapter diff against its previous objects.
                fragment.chooseMediaAdapter.submitList(list.map { it.copy() })
            }

            else -> {
                val value = value as Boolean
                if (value) {
                    fragment.findNavController().navigateUp()
                }
            }

        }
    }
}
