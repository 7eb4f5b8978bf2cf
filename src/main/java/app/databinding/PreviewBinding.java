/*
 * Declares the typed view fields of the media preview screen, filled once by a subclass that maps
 * them from the inflated layout. Callers read these fields directly instead of looking the views
 * up. The superclass keeps the root view and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Keeps the preview screen's toolbar controls, progress bar, and image and video views (the
 * player inside its videoLayout frame). The lnToolBar container passed to the constructor is not
 * stored.
 */
public abstract class PreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A library view that shows large images by decoding them in tiles as the user zooms.
     */
    @NonNull
    public final SubsamplingScaleImageView photoView;
    @NonNull
    public final TextView tvName;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final PlayerView playerView;

    /**
     * The subclass passes the views already cast, in this parameter order. That order differs from
     * their slot order in the layout mapping.
     */
    public PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, ImageView imgShare, RelativeLayout lnToolBar, ProgressBar progressBar, SubsamplingScaleImageView photoView, TextView tvName, FrameLayout videoLayout, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.imgShare = imgShare;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.tvName = tvName;
        this.videoLayout = videoLayout;
        this.playerView = playerView;
    }


}
