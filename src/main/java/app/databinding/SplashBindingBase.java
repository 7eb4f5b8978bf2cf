package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the splash screen. It exposes the single image, iv_splash, as ivSplash.
 */
public abstract class SplashBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivSplash;

    public SplashBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivSplash) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSplash = ivSplash;
    }
}
