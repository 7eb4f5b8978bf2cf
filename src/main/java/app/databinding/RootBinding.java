/*
 * Binds a layout whose only bound view is its root ConstraintLayout. mapBindings fills a one-slot
 * array, and the private constructor clears the root's tag, stores the binding on it and then
 * marks it dirty. mDirtyFlags, guarded by the instance lock, is the only state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class RootBinding extends RootBindingBase {
    public long mDirtyFlags = -1L;

    public RootBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One slot for the root, and null for the id table, since no child views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private RootBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // No views are passed up; the base takes only the component, the root and the local field
        // count.
        super(bindingComponent, root, 0
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called after the root tag is set, so all fields are assigned before requestRebind() is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
