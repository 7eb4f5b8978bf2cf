/*
 * Observer shared by three fragments. Each public constructor fixes kind to the fragment's type,
 * so the casts in onChanged match target.
 */
package app.ui.callbacks

import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import diff.AlbumDiffCallback
import java.io.File

/**
 * The constructor is private so that kind and target can only be set as matching pairs: 0 for
 * ChooseMediaFragment, 1 for DetailAlbumFragment, 2 for HiddenFragment.
 */
class ViewObserver private constructor(val kind: Int, val target: Any) :
    Observer<Any?> {

    constructor(fragment: ChooseMediaFragment) : this(0, fragment)

    constructor(fragment: DetailAlbumFragment) : this(1, fragment)

    constructor(fragment: HiddenFragment) : this(2, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ChooseMediaFragment
                val value = value as Boolean
                // True calls showToast and false hides the loading state.
                if (value) {
                    fragment.showToast("")
                } else {
                    fragment.hideLoading()
                }
            }

            1 -> {
                val fragment = target as DetailAlbumFragment
                val value = value as List<HiddenFileModel>
                // Keeps only files whose encryptPath still exists on disk. The rest are dropped
                // from both the adapter and the saved state.
                val list = value.filterTo(ArrayList()) { File(it.encryptPath).exists() }
                fragment.chooseMediaAdapter.submitList(list.map { it.copy() })
                // Stores the filtered list in savedStateHandle under listItemInAlbumKey, so it is
                // still there when the view model's saved state is restored.
                fragment.viewModel.savedStateHandle.set(fragment.viewModel.listItemInAlbumKey, list)
            }

            else -> {
                val fragment = target as HiddenFragment
                val value = value as List<AlbumModel>
                val newList = ArrayList(value)
                val adapter = fragment.albumAdapter
                val albumList = newList.map { it.copy() }
                val diffCallback = AlbumDiffCallback(adapter.albums, albumList)
                // The diff runs before adapter.albums is replaced, because AlbumDiffCallback reads
                // it as the old list.
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                adapter.albums.clear()
                adapter.albums.addAll(albumList)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                // The dialog receives its own copies, taken from the unfiltered value. The log
                // inside map runs once per album.
                fragment.chooseAlbumDialog
                    .setAlbums(value.map {
                        Log.i("mdoe", "observerData listAlbum = $value")
                        it.copy()
                    })
            }

        }
    }
}
