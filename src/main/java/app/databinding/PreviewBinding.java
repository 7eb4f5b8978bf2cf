package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Keeps the preview screen's toolbar controls, progress bar, and image and video views. The
 * lnToolBar container passed to the constructor is not stored.
 */
public abstract class PreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SubsamplingScaleImageView subsamplingImage;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final PlayerView videoPlayer;

    /**
     * Arguments are positional; the subclass builds them from mapped slots in exactly this order.
     */
    public PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView shareImage, RelativeLayout lnToolBar, ProgressBar progressBar, SubsamplingScaleImageView subsamplingImage, TextView titleText, PlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.progressBar = progressBar;
        this.subsamplingImage = subsamplingImage;
        this.titleText = titleText;
        this.videoPlayer = videoPlayer;
    }


}
