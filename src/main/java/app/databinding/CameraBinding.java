/*
 * Declares the typed views of the camera capture screen: a capture button, switch, close and flash
 * images, and the constraint root. A subclass maps these views from the inflated layout and passes
 * them to the constructor, which keeps each one in a final field that callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {

    /**
     * Assigned 0 once, in the static block below.
     */
    public static final int NONE;

    @NonNull
    public final ImageButton captureButton;


    @NonNull
    public final ImageView switchButton;


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView flashImage;

    static {
        NONE = 0;
    }

    /**
     * The local field count goes to the superclass. The five views arrive already cast by the
     * subclass and are kept as given.
     */
    public CameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton captureButton, ImageView switchButton, ConstraintLayout rootLayout, ImageView closeImage, ImageView flashImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureButton = captureButton;
        this.switchButton = switchButton;
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.flashImage = flashImage;
    }


}
