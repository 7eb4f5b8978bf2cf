/*
 * Handles a tap on one frame cell. It marks the cell's root view selected and, if the adapter has
 * a clickListener, works out the holder's position and passes it to onItemClick with the root view
 * and the FrameInfo. The adapter, holder and frame are fixed when the cell is bound, so each bind
 * creates a new listener.
 */
package lansatix.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dialog.MoveToAlbumDialog;

public class FrameClickListener implements View.OnClickListener {

    public final GridIconHorizontalPager$FrameFragment.FrameAdapter adapter;
    public final GridIconHorizontalPager$FrameFragment.FrameAdapter.FrameViewHolder holder;
    public final FrameInfo frame;

    public FrameClickListener(GridIconHorizontalPager$FrameFragment.FrameAdapter adapter, GridIconHorizontalPager$FrameFragment.FrameAdapter.FrameViewHolder holder, FrameInfo frame) {
        this.adapter = adapter;
        this.holder = holder;
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        // The cell is marked selected before the listener check, so this happens even when no
        // clickListener is set.
        holder.root.setSelected(true);
        MoveToAlbumDialog listener = adapter.clickListener;
        if (listener != null) {
            // Position of the holder within its binding adapter, or -1 when it is no longer bound
            RecyclerView.ViewHolder viewHolder = holder;
            RecyclerView.Adapter bindingAdapter = viewHolder.s;
            int position = -1;
            if (bindingAdapter != null) {
                RecyclerView owner = viewHolder.r;
                if (owner != null) {
                    RecyclerView.Adapter ownerAdapter = owner.getAdapter();
                    if (ownerAdapter != null) {
                        int ownerPosition = viewHolder.r.H(viewHolder);
                        // If the owner reports -1, the mapping step is skipped and the position
                        // stays -1.
                        if (ownerPosition != -1) {
                            position = ownerAdapter.e(viewHolder.s, viewHolder, ownerPosition);
                        }
                    }
                }
            }
            // The receiver gets -1 whenever the position could not be resolved, so it must handle
            // that value.
            listener.onItemClick(position, holder.root, frame);
        }
    }
}
