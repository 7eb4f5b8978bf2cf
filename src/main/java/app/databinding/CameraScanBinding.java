/*
 * Holds the views of the camera scanning screen: the constraint root, an overlay image and a
 * CameraX PreviewView that shows the live camera feed. The constructor keeps each given view in a
 * final field, and the superclass takes the root and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraScanBinding extends ViewDataBinding {


    @NonNull
    public final ConstraintLayout rootLayout;


    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final PreviewView previewView;

    public CameraScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView overlayImage, PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.overlayImage = overlayImage;
        this.previewView = previewView;
    }


}
