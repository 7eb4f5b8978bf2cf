/*
 * Holds three icons of a RelativeLayout for view binding, and getRoot() returns the stored root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TripleIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgAddAlbum;

    @NonNull
    public final ImageView imgIconApp;

    @NonNull
    public final ImageView imgRemoveAds;

    /**
     * icon1, icon2 and icon3 are stored as imgAddAlbum, imgIconApp and imgRemoveAds in that order,
     * so argument order decides which field holds which view.
     */
    public TripleIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
        @NonNull ImageView icon2, @NonNull ImageView icon3) {
        this.rootView = rootView;
        this.imgAddAlbum = icon1;
        this.imgIconApp = icon2;
        this.imgRemoveAds = icon3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
