/*
 * Shows one app of the lock list. setModel or setVariable stores the model and marks it dirty, and
 * requestRebind schedules executeBindings. That pass reads the app name and lock state when the
 * dirty bits call for it and writes them to the name text and the icon drawable. The three views
 * come from one mapBindings pass and go to ItemDetailBinding in the order icon, lock, name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.AppModel;

/**
 * Binding of item_app_lock. The model (variable 5) gives the app name and the lock icon; the
 * app icon is loaded by AppAdapter.
 */
public class AppItemBinding extends ItemDetailBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers in the mapped array; slot 0 is the root RelativeLayout.
        VIEW_IDS.put(R.id.iv_icon_app, 1);
        VIEW_IDS.put(R.id.tv_name_app, 2);
        VIEW_IDS.put(R.id.iv_lock, 3);
    }

    public long dirtyFlags = -1;

    public AppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private AppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable AppModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Observers of property 5 are told of the change before the rebind that writes the new
        // model to the views is scheduled.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setModel that lands during this
        // pass sets a fresh bit and schedules another pass rather than being lost.
        long oldDirtyFlags;
        synchronized(this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        AppModel model = mModel;
        String appName = null;
        boolean locked = false;
        // Bit 1 is the model, bit 2 a full invalidation.
        if ((oldDirtyFlags & 3) != 0) {
            // A null model leaves appName null and locked false, so the row gets the ic_unlock
            // drawable.
            if (model != null) {
                appName = model.getAppName();
                locked = model.isLock();
            }
            TextViewBindingAdapter.setText(this.titleText, appName);
            // For example, a model whose isLock() is true gets ic_lock, and one returning false
            // gets ic_unlock.
            this.iconImage.setImageDrawable(AppCompatResources.getDrawable(this.iconImage.getContext(), locked ? R.drawable.ic_lock : R.drawable.ic_unlock));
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
            // Bit 2 alone passes the (flags & 3) test in executeBindings, so a full invalidation
            // rewrites the views even when the model has not changed.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 5 is the app shown in the row.
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((AppModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
