/*
 * Holds three views of a permission overlay: a close icon, a data layout and the overlay layout.
 * Each is assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout dataLayout;

    @NonNull
    public final LinearLayout llPermissionOverlay;

    /**
     * The two LinearLayouts come as data layout, then overlay layout. A swap would still compile.
     */
    public PermissionOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon, LinearLayout dataLayout, LinearLayout llPermissionOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.dataLayout = dataLayout;
        this.llPermissionOverlay = llPermissionOverlay;
    }

}
