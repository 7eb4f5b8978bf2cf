package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class ChangePasswordBinding extends ChangePasswordBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The mapped ids take slots 1 to 5. Slot 0, the outer ConstraintLayout, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.rl_change_password, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 6 is slot 0 plus five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so that every field is assigned before requestRebind() is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flags are read under the lock so a reset from executeBindings() on another thread is seen.
     */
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
