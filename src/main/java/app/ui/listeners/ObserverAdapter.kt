/*
 * One LiveData Observer type serves three screens. The constructor that is used records the owner
 * and a kind code, and onChanged casts both owner and value according to that code. For the
 * app-lock activity it merges the fresh app list with the apps already selected before showing it.
 * For the two album screens it hands a list of album copies to the matching dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.AppModel
import com.melbeto.media.vault.ui.activities.AppLockActivity
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

internal class ObserverAdapter<T> : Observer<T> {
    private val owner: Any
    /**
     * 0 for AppLockActivity, 1 for ChooseDocumentFragment, 2 for DetailAlbumFragment; set once by
     * the chosen constructor.
     */
    private val kind: Int

    constructor(owner: AppLockActivity) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: ChooseDocumentFragment) {
        this.kind = 1
        this.owner = owner
    }

    constructor(owner: DetailAlbumFragment) {
        this.kind = 2
        this.owner = owner
    }

    override fun onChanged(value: T?) {
        when (this.kind) {
            0 -> {
                val activity = owner as AppLockActivity
                val apps = value as List<AppModel>
                // An empty list changes nothing, so the previous list and the loading dialog stay
                // as they are.
                if (apps.isNotEmpty()) {
                    activity.allApps = apps
                    if (activity.selectedApps.isNotEmpty()) {
                        val appCount = activity.allApps.size
                        // Marks as locked every app whose packageName equals any selected app's;
                        // for example apps a, b, c with b selected leaves only b flagged. Flags
                        // are only set here, never cleared.
                        for (appIndex in 0 until appCount) {
                            val selectedCount = activity.selectedApps.size
                            for (selectedIndex in 0 until selectedCount) {
                                if (activity.selectedApps.get(selectedIndex).packageName == activity.allApps.get(appIndex).packageName) {
                                    activity.allApps.get(appIndex).isLock = true
                                }
                            }
                        }
                    }
                    activity.appAdapter.setItems(activity.allApps)
                    activity.loadingDialog?.dismiss()
                }
            }
            1 -> {
                val fragment = owner as ChooseDocumentFragment
                val albums = value as List<AlbumModel>
                // Each album goes through copy() into a new ArrayList before reaching the dialog.
                fragment.chooseAlbumDialog.setAlbums(ArrayList(albums.map { it.copy() }))
            }
            else -> {
                val fragment = owner as DetailAlbumFragment
                val albums = value as List<AlbumModel>
                fragment.moveToAlbumDialog.setAlbums(ArrayList(albums.map { it.copy() }))
            }
        }
    }
}
