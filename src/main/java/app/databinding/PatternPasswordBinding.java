/*
 * Binds the pattern password layout. tv_password, tv_password_again and patter_lock_view get slots
 * 1 to 3, mapBindings fills the array, and the private constructor passes the views to
 * PatternPasswordBindingBase. No variables exist, so mDirtyFlags, guarded by the instance lock, is
 * the only state: invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.andrognito.patternlockview.PatternLockView;
import com.melbeto.media.vault.R;

public class PatternPasswordBinding extends PatternPasswordBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_password, 1);
        sViewsWithIds.put(R.id.tv_password_again, 2);
        sViewsWithIds.put(R.id.patter_lock_view, 3);
    }

    /**
     * Nonzero from the start, so hasPendingBindings() is true until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public PatternPasswordBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the array length: the root in slot 0 plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private PatternPasswordBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The pattern lock from slot 3 goes first, then the two text views from slots 1 and 2,
        // matching the base's parameter order.
        super(bindingComponent, root, 0
                , (PatternLockView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after both tags are set, so all fields are assigned before requestRebind() is called.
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

    /**
     * Always false, as the binding observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
