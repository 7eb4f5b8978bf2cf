/*
 * Binds the app-lock layout. A static table gives five child view ids array slots, mapBindings
 * fills an array from them, and the private constructor casts each slot into AppLockBindingBase.
 * There are no variables or observed fields. The only state is mDirtyFlags, held under the
 * instance lock: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings()
 * reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.andrognito.patternlockview.PatternLockView;
import com.melbeto.media.vault.R;

public class AppLockBinding extends AppLockBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the root. The private constructor reads these slot numbers back, so
        // renumbering one here means changing its cast there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_icon_app, 2);
        sViewsWithIds.put(R.id.tv_name_app, 3);
        sViewsWithIds.put(R.id.tv_pass_status, 4);
        sViewsWithIds.put(R.id.pattern_lock_view, 5);
    }

    public long mDirtyFlags = -1L;

    public AppLockBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the array length: the root in slot 0 plus the ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private AppLockBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order, and bindings[0], the root
        // itself, becomes container.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (PatternLockView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // container is the root, so this clears the root's own tag before the binding is stored on
        // it.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the dirty bits to 0x1 under the lock and calls requestRebind() after releasing it.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
