/*
 * One click handler shared by album-chooser rows and hidden-file rows. The constructor used fixes
 * type and stores three references in first, second and third, whose meaning depends on type.
 * onClick casts them back and does one of two things. It either marks the clicked album as
 * selected and notifies the chooser's listener, or it passes the hidden file and its row position
 * to the hidden-file adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vault.callback.HiddenFileListener;

import com.melbeto.media.vault.models.AlbumModel;
import com.melbeto.media.vault.models.HiddenFileModel;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 run identical code; any other value takes the hidden-file branch.
        switch (type) {
            case 0:
                {
                    AlbumChooserAdapter adapter = (AlbumChooserAdapter) this.first;
                    RecyclerView.ViewHolder holder = (AlbumChooserAdapter.AlbumChooserViewHolder) this.second;
                    AlbumModel album = (AlbumModel) this.third;
                    // The holder's adapter position is read at click time, so it reflects row
                    // moves since binding.
                    adapter.setSelectedPosition(holder.getAdapterPosition());
                    AlbumChooserAdapter.AlbumSelectListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onAlbumSelected(album);
                    }
                    // Every row is rebound so each can redraw against the new selected position.
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 1:
                {
                    AlbumChooserAdapter adapter = (AlbumChooserAdapter) this.first;
                    RecyclerView.ViewHolder holder = (AlbumChooserAdapter.AlbumChooserViewHolder) this.second;
                    AlbumModel album = (AlbumModel) this.third;
                    adapter.setSelectedPosition(holder.getAdapterPosition());
                    AlbumChooserAdapter.AlbumSelectListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onAlbumSelected(album);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    // Here second holds the file and third the holder, the reverse of the chooser
                    // branches.
                    HiddenFileAdapter adapter = (HiddenFileAdapter) this.first;
                    HiddenFileModel file = (HiddenFileModel) this.second;
                    RecyclerView.ViewHolder holder = (HiddenFileAdapter.HiddenFileViewHolder) this.third;
                    HiddenFileListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onHiddenFileAction(file, holder.getAdapterPosition());
                    }
                    return;
                }
        }
    }

    /**
     * type must be 0 or 1. Any other value sends clicks to the hidden-file branch, whose casts
     * then fail with ClassCastException.
     */
    public ItemClickListener(AlbumChooserAdapter adapter, AlbumChooserAdapter.AlbumChooserViewHolder holder, AlbumModel album, int type) {
        this.type = type;
        this.first = adapter;
        this.second = holder;
        this.third = album;
    }

    public ItemClickListener(HiddenFileAdapter adapter, HiddenFileModel file, HiddenFileAdapter.HiddenFileViewHolder holder) {
        this.type = 2;
        this.first = adapter;
        this.second = file;
        this.third = holder;
    }
}
