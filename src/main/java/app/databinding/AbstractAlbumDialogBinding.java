package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the album chooser dialog (dialog_choose_album): the title, the album list and the OK
 * button. AlbumDialogBinding passes the views in the alphabetical order of their ids.
 */
public abstract class AbstractAlbumDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView titleText;

    public AbstractAlbumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView albumList,
            Button okButton,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumList = albumList;
        this.okButton = okButton;
        this.titleText = titleText;
    }
}
