package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.models.AlbumModel;

/**
 * Base of an album's page (fragment_detail_album): the menu bar (a plain include, held as a
 * GridMenuBinding), the media grid, the add button, the album thumbnail and its name. The album
 * itself is variable 1.
 */
public abstract class AbstractAlbumEntryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView imgThumbAlbum;

    @NonNull
    public final RecyclerView mediaList;

    /**
     * The included menu layout; built by the subclass from the include's root.
     */
    @NonNull
    public final GridMenuBinding menuBinding;

    /**
     * Shows the name of the album set as variable 1.
     */
    @NonNull
    public final TextView txtNameAlbum;

    @Bindable
    protected AlbumModel mAlbum;

    @Nullable
    public AlbumModel getAlbum() {
        return mAlbum;
    }

    public abstract void setAlbum(@Nullable AlbumModel album);

    public AbstractAlbumEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnAdd,
            ImageView imgThumbAlbum,
            RecyclerView mediaList,
            GridMenuBinding menuBinding,
            TextView txtNameAlbum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.imgThumbAlbum = imgThumbAlbum;
        this.mediaList = mediaList;
        this.menuBinding = menuBinding;
        this.txtNameAlbum = txtNameAlbum;
    }
}
