package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the exit dialog (dialog_exit_app): the placeholder image, the native ad container and
 * the two choices. subtitleText confirms the exit, titleText only closes the dialog.
 */
public abstract class AbstractHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgExit;

    @NonNull
    public final LinearLayout lnAds;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgExit,
            LinearLayout lnAds,
            TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgExit = imgExit;
        this.lnAds = lnAds;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
