/*
 * Wraps a layout that binds nothing. mapBindings is given a count of one and no id map, so only
 * the root is collected, and the binding pass does no more than clear dirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

/**
 * Binding of item_detail_album, a layout with no bound views and no variables.
 */
public class LayoutOnlyBinding extends ViewDataBinding {

    /**
     * All bits are set at first, so a pass counts as pending; the constructor's invalidateAll then
     * sets the flags to 1.
     */
    public long dirtyFlags = -1;

    public LayoutOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private LayoutOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root lets the data-binding library find this binding from the view.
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
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
