/*
 * Keeps the close icon and the remove-now text of the remove-ads layout as public final fields,
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RemoveAdsBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView removeNowText;

    /**
     * Only closeIcon and removeNowText are stored. The rounded image and the two other text views
     * are accepted but not kept.
     */
    public RemoveAdsBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView closeIcon, RoundedImageView removeImage,
        TextView textView, TextView textView2, TextView removeNowText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.removeNowText = removeNowText;
    }
}
