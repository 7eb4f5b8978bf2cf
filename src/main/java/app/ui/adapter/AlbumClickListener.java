/*
 * Forwards a click on one album row to the adapter's listener, passing that album. The listener is
 * fetched at click time, and nothing happens when none is set.
 */
package app.ui.adapter;

import android.view.View;

import com.melbeto.media.vault.models.AlbumModel;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter host;
    public final AlbumModel album;

    @Override
    public final void onClick(View view) {
        AlbumAdapter.AlbumActionListener listener = this.host.getListener();
        if (listener != null) {
            listener.onAlbumClick(this.album);
        }
    }

    public AlbumClickListener(AlbumAdapter albumAdapter, AlbumModel albumModel) {
        this.host = albumAdapter;
        this.album = albumModel;
    }
}
