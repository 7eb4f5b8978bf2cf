/*
 * Keeps three images and the change-password row of the change-password screen as public final
 * fields, set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RelativeLayout changePasswordRow;

    /**
     * The three ImageViews map by position to imageView, arrowIcon and backIcon. rlChangePassword
     * is stored as changePasswordRow, and rlToolbar is not stored.
     */
    public ChangePasswordBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageView, ImageView arrowIcon, ImageView backIcon,
        RelativeLayout rlChangePassword, RelativeLayout rlToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.arrowIcon = arrowIcon;
        this.backIcon = backIcon;
        this.changePasswordRow = rlChangePassword;
    }
}
