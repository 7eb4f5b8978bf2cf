package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with no dirty state. It holds a root and three icons, and getRoot() returns the
 * RelativeLayout passed in.
 */
public final class TripleIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    public TripleIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
        @NonNull ImageView icon2, @NonNull ImageView icon3) {
        this.rootView = rootView;
        this.firstIcon = icon1;
        this.secondIcon = icon2;
        this.thirdIcon = icon3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
