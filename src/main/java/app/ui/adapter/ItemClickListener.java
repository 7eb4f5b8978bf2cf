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
        switch (type) {
            case 0:
                {
                    AlbumPickerAdapter adapter = (AlbumPickerAdapter) this.first;
                    RecyclerView.ViewHolder holder = (AlbumPickerAdapter.ViewHolder) this.second;
                    AlbumModel album = (AlbumModel) this.third;
                    adapter.selectedPosition = holder.h();
                    AlbumPickerAdapter.OnAlbumSelectedListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onAlbumSelected(album);
                    }
                    adapter.i();
                    return;
                }
            case 1:
                {
                    AlbumPickerAdapter adapter = (AlbumPickerAdapter) this.first;
                    RecyclerView.ViewHolder holder = (AlbumPickerAdapter.ViewHolder) this.second;
                    AlbumModel album = (AlbumModel) this.third;
                    adapter.selectedPosition = holder.h();
                    AlbumPickerAdapter.OnAlbumSelectedListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onAlbumSelected(album);
                    }
                    adapter.i();
                    return;
                }
            default:
                {
                    HiddenFileAdapter adapter = (HiddenFileAdapter) this.first;
                    HiddenFileModel file = (HiddenFileModel) this.second;
                    RecyclerView.ViewHolder holder = (HiddenFileAdapter.ViewHolder) this.third;
                    HiddenFileListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onFileClick(file, holder.h());
                    }
                    return;
                }
        }
    }

    public ItemClickListener(AlbumPickerAdapter adapter, AlbumPickerAdapter.ViewHolder holder, AlbumModel album, int type) {
        this.type = type;
        this.first = adapter;
        this.second = holder;
        this.third = album;
    }

    public ItemClickListener(HiddenFileAdapter adapter, HiddenFileModel file, HiddenFileAdapter.ViewHolder holder) {
        this.type = 2;
        this.first = adapter;
        this.second = file;
        this.third = holder;
    }
}
