/*
 * Keeps the six app-lock views as public final fields, assigned once in the constructor from
 * arguments a subclass supplies after looking the views up. The ViewDataBinding base is
 * initialised first with the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

public abstract class AppLockBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivIconApp;

    @NonNull
    public final PatternLockView patternLockView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvNameApp;

    @NonNull
    public final TextView tvPassStatus;

    /**
     * Two RelativeLayouts share a type, as do two TextViews, so swapping either pair compiles but
     * binds a field to the wrong view.
     */
    public AppLockBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivIconApp, PatternLockView patternLockView,
        RelativeLayout container, RelativeLayout rlToolbar, TextView tvNameApp,
        TextView tvPassStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconApp = ivIconApp;
        this.patternLockView = patternLockView;
        this.container = container;
        this.rlToolbar = rlToolbar;
        this.tvNameApp = tvNameApp;
        this.tvPassStatus = tvPassStatus;
    }
}
