/*
 * Drives paging of the media grid while it scrolls down. It copies the grid's child count, item
 * count and first visible position into fragment fields, and asks the view model for more media
 * once the end comes into view.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment
import util.Logger2

class MediaScrollListener(
    val fragment: ChooseMediaFragment,
    val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Logger2.log("jdoe", "onScrollStateChanged")
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls, where dy is positive, can trigger a load.
        if (dy > 0) {
            fragment.selectedPosition = this.layoutManager.childCount
            fragment.lastPosition = this.layoutManager.itemCount
            fragment.pendingCount = this.layoutManager.findFirstVisibleItemPosition()
            Logger2.log("jdoe", "onScrolled " + (fragment.selectedPosition + fragment.pendingCount).toString() + "  ||  " + fragment.lastPosition + "  || " + fragment.viewModel.getEndReached())
            // Load the next page once the end of the list comes into view
            if (fragment.selectedPosition + fragment.pendingCount >= fragment.lastPosition) {
                if (!fragment.viewModel.getEndReached()) {
                    fragment.viewModel.getListMedia()
                }
            }
        }
    }
}
