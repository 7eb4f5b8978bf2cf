/*
 * Connects the permission overlay layout to PermissionOverlayBinding. mapBindings() fills a
 * four-slot array from the root and three id-mapped views, and the private constructor casts the
 * slots into the base fields, tags the root and marks the binding dirty. The layout has no
 * variables or observable fields, so the only state is a pending-rebind flag. invalidateAll() sets
 * it to 1, executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class PermissionOverlayBindingImpl extends PermissionOverlayBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    public PermissionOverlayBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 4 slots: the root plus three mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private PermissionOverlayBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The map numbers ll_permission_overlay 2 and ll_permission_data 3, but the base takes
        // dataLayout first, so slot 3 is passed before slot 2.
        super(component, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2]);
        // invalidateAll() replaces this with 1, which still marks the binding dirty.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root view carries this binding under the dataBinding key so the binding can be found
        // from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.ll_permission_overlay, 2);
        viewIdMap.put(R.id.ll_permission_data, 3);
    }

    @Override
    public boolean setVariable(int targetVariableId, @Nullable Object _var) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the writes in executeBindings() and the read in hasPendingBindings().
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never reports a change.
        return false;
    }
}
