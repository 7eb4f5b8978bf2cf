/*
 * Gives album list items a reference to their root linear layout. The constructor takes seven
 * views of the item but keeps only lnItemAlbum, as rootLayout. The icon, texts, describe block and
 * more button are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnMore, ImageView imgIcon, ImageView imgMore, LinearLayout lnItemAlbum, RelativeLayout rlDescribe, TextView txtAlbumSize, TextView txtNameAlbum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = lnItemAlbum;
    }


}
