/*
 * Binds a message dialog layout. tv_title, tv_content and tv_ok get slots 1 to 3, mapBindings
 * fills the array, and the private constructor hands the three text views to
 * MessageDialogBindingBase. The binding has no variables or observed fields. mDirtyFlags, read and
 * written under the instance lock, only tracks whether executeBindings() has run since the last
 * invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class MessageDialogBinding extends MessageDialogBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }

    public long mDirtyFlags = -1L;

    public MessageDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 covers the root in slot 0 and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private MessageDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The base takes titleText, contentText and okText in that order: tv_title (slot 1),
        // tv_content (slot 2) and tv_ok (slot 3).
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding, after the root's own tag has been
        // cleared.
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

    /**
     * Always false: no observable fields are registered, so no change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
