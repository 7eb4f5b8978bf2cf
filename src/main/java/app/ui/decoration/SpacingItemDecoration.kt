/*
 * Insets every RecyclerView item on its left by spacing pixels and leaves the other sides at zero.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams

        // Resetting first makes the left inset exactly spacing, so 8 gives 8 rather than adding to
        // an earlier value.
        outRect.set(0, 0, 0, 0)
        outRect.left += spacing
    }
}
