/*
 * Builds the camera screen binding from an inflated root view. VIEW_IDS gives each view id a slot,
 * mapBindings fills a five-slot array from the layout, and the private constructor passes the
 * slots to the superclass in that class's parameter order. The binding holds no variables, so the
 * dirty flag only records whether a requested rebind has run. executeBindings clears that flag
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class CameraBindingImpl extends CameraBinding  {

    /**
     * Slot number for each view id. Slot 0 holds the layout root, so the four ids take slots 1 to
     * 4.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.camera_switch_button, 1);
        VIEW_IDS.put(R.id.camera_capture_button, 2);
        VIEW_IDS.put(R.id.imgClose, 3);
        VIEW_IDS.put(R.id.imgFlash, 4);
    }


    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public CameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private CameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Example: camera_capture_button was given slot 2, so bindings[2] becomes captureButton.
        // The root ConstraintLayout in slot 0 becomes rootLayout.
        super(bindingComponent, root, 0, (ImageButton) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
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
