package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

/**
 * Binding of fragment_camera: the camera preview with an overlay image. The camera controls
 * (camera_ui_container) are added over it at run time.
 */
public class CameraBinding2 extends CameraScanBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers in the mapped array; slot 0 is the root ConstraintLayout (camera_container).
        VIEW_IDS.put(R.id.view_finder, 1);
        VIEW_IDS.put(R.id.imgOverlay, 2);
    }

    /**
     * All bits set at first, so a rebind is pending until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public CameraBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private CameraBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (PreviewView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
