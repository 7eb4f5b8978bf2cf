/*
 * Binds an item layout to an AppModel. It holds the icon image and title text views, and the
 * bindable mModel field, which a subclass sets through setModel. The background image given to the
 * constructor is not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.models.AppModel;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @Bindable
    public AppModel mModel;
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * The model passed in may be null.
     */
    public abstract void setModel(@Nullable AppModel model);


}
