package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the splash screen. It exposes the single image passed as ivSplash as splashIcon.
 */
public abstract class SplashBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView splashIcon;

    public SplashBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivSplash) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashIcon = ivSplash;
    }
}
