/*
 * Binds the PIN lock layout. Six child ids get slots 1 to 6, mapBindings fills the array, and the
 * private constructor casts each slot and passes the views to PinLockBaseBinding. mDirtyFlags is
 * the only state and is touched only under the instance lock: invalidateAll() sets it,
 * executeBindings() clears it and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.melbeto.media.vault.R;

public class PinLockBinding extends PinLockBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ll_1, 3);
        sViewsWithIds.put(R.id.ll_2, 4);
        sViewsWithIds.put(R.id.indicator_dots, 5);
        sViewsWithIds.put(R.id.pin_lock_view, 6);
    }

    public long mDirtyFlags = -1L;

    public PinLockBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the array length: the root in slot 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private PinLockBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The order is indicator dots (5), back icon (2), ll_1 (3), ll_2 (4), PIN view (6) and
        // toolbar (1), matching the superclass parameters by position. The two LinearLayouts share
        // a type, so swapping them still compiles.
        super(bindingComponent, root, 0
                , (IndicatorDots) bindings[5]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (PinLockView) bindings[6]
                , (RelativeLayout) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding.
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
