/*
 * Holds three views of a choice dialog: the no and yes button layouts and a photo image. Each is
 * assigned once in the constructor and exposed as a final field, so callers can attach listeners
 * or set the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChooseDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout noButton;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final LinearLayout yesButton;

    /**
     * Arguments must follow this order: no button, yes button, photo. Both buttons are
     * LinearLayouts, so swapping them would still compile.
     */
    public ChooseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout noButton, LinearLayout yesButton, ImageView photoImage, LinearLayout chooseLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noButton = noButton;
        this.yesButton = yesButton;
        this.photoImage = photoImage;
    }

}
