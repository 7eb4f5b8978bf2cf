/*
 * Builds the popup binding from an inflated root. mapBindings fills a two-slot array using
 * VIEW_IDS, and the tv_change_password view in slot 1 is passed on as titleText. Construction ends
 * with invalidateAll, which marks a rebind pending and requests it. executeBindings then only
 * clears the flag, because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding2  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_change_password, 1);
    }


    public long dirtyFlags = -1;

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data binding tag key, so it can be found
        // again from that view.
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
        // Accepts any variable id and keeps nothing, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so returning false means a rebind is never triggered
        // here.
        return false;
    }
}
