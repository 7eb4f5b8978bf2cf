/*
 * Exposes a list item's content layout as a final field. Of the three views passed to the
 * constructor, only this one is kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionButton, ImageView lockIcon, RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

}
