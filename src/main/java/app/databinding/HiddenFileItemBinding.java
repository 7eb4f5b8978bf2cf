package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.models.HiddenFileModel;
import com.melbeto.media.vault.ui.customs.SquareRelativeLayout;

/**
 * Binding for one grid cell, with a SquareRelativeLayout as its root.
 */
public abstract class HiddenFileItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView durationText;

    @NonNull
    public final SquareRelativeLayout rootLayout;

    /**
     * Set selected and hiddenFile through setVariable() in the implementation, which marks them dirty.
     * Assigning these fields directly leaves the views unchanged.
     */
    @Bindable
    public Boolean selected;

    @Bindable
    public HiddenFileModel hiddenFile;

    public HiddenFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbImage, SquareRelativeLayout rootLayout, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.durationText = durationText;
    }
}
