/*
 * Binds a confirm dialog layout holding a title, a content text, and Cancel and OK buttons. The
 * ids get slots 1 to 4, mapBindings collects the views, and the private constructor passes them to
 * PinButtonsBaseBinding. mDirtyFlags, guarded by the instance lock, is the only state:
 * invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class ConfirmDialogBinding2 extends PinButtonsBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtContent, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOk, 4);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 is the array length: the root in slot 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Passes Cancel (slot 3), OK (slot 4), content (slot 2) and title (slot 1) in that order,
        // matching the superclass parameters by position.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding so the data-binding library can
        // find it from the view.
        root.setTag(R.id.dataBinding, this);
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
     * Keeps nothing and returns true for any id, since the layout has no variables.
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
