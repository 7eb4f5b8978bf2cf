/*
 * Binds the remove-ads layout. Five child ids get slots 1 to 5, mapBindings fills the array, and
 * the private constructor passes the views to RemoveAdsBindingBase. There are no variables or
 * observed fields. The only state is mDirtyFlags under the instance lock, set by invalidateAll()
 * and read by hasPendingBindings().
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

import com.melbeto.media.vault.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RemoveAdsBinding extends RemoveAdsBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove_ads, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.tv_remove_now, 5);
    }

    /**
     * Nonzero from the start, so a pending rebind is reported until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public RemoveAdsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 covers the root in slot 0 and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private RemoveAdsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The order is close icon (2), rounded image (1), textView (3), textView2 (4) and
        // tv_remove_now (5). The three TextViews share a type, so only their position keeps them
        // apart.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Resets the dirty bits to zero under the same lock that invalidateAll() and hasPendingBindings() use.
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
