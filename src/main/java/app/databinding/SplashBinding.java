/*
 * Binds the splash layout, whose single child view iv_splash takes slot 1. mapBindings fills a
 * two-slot array, and the private constructor passes the image to SplashBindingBase, clears the
 * root's tag and stores the binding on the root. mDirtyFlags, guarded by the instance lock, tracks
 * pending rebinds between invalidateAll() and executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class SplashBinding extends SplashBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_splash, 1);
    }

    /**
     * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public SplashBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 2 is the array length: the root in slot 0 and iv_splash in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private SplashBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and requests the rebind after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True for any nonzero flag value, read under the same lock as the writes.
     */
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

    /**
     * Clears every dirty bit. hasPendingBindings() is false afterwards until invalidateAll() sets 0x1 again.
     */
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
