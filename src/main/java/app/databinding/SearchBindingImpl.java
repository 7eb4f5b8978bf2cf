/*
 * Wires the search screen layout, including a nested password-setup binding. mapBindings() fills a
 * 14-slot array using both the view-id map and the include table, which puts the include's binding
 * at slot 2. The outer binding then works in step with the inner one. executeBindings() runs it,
 * hasPendingBindings() consults it, and invalidateAll() and setLifecycleOwner() pass on to it. A
 * change the include reports through onFieldChange() marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.R;

public class SearchBindingImpl extends SearchBinding {

    /**
     * Tells mapBindings() which slot contains an include and where the include's binding is
     * stored.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    public SearchBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 14 slots: the root, the container, the include, and the mapped views 3 to 13.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, includedLayouts, viewIdMap));
    }

    private SearchBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 6 is edt_search and slot 2 the include's binding. Slots 10 and 3, rl_on_off and
        // rl_toolbar, fill onOffLayout and toolbarLayout. The 1 before them is the local field
        // count, and onFieldChange() handles field 0.
        super(component, view, 1, (EditText) bindings[6], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (PatternPasswordBindingBase) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[10], (RelativeLayout) bindings[5], (RelativeLayout) bindings[3], (RecyclerView) bindings[13], (SwitchCompat) bindings[12], (TextView) bindings[11]);
        this.dirtyFlags = -1L;
        // Makes this binding the include's container, so rebind requests raised by the include go
        // through this binding.
        setContainedBinding(this.setPasswordInclude);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Only the root and the container get their tags cleared here.
        this.rlContainerSetupPassword.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        // Slot 1, rlContainerSetupPassword, includes layout_set_password. The include's binding lands at index
        // 2 and becomes setPasswordInclude.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(1, new String[]{"layout_set_password"}, new int[]{2}, new int[]{R.layout.layout_set_password});
        viewIdMap = new SparseIntArray();
        // Ids start at 3 because indices 0 to 2 are taken by the root, rlContainerSetupPassword and the
        // include.
        viewIdMap.put(R.id.rl_toolbar, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.rl_search, 5);
        viewIdMap.put(R.id.edt_search, 6);
        viewIdMap.put(R.id.iv_clear, 7);
        viewIdMap.put(R.id.iv_more, 8);
        viewIdMap.put(R.id.iv_search, 9);
        viewIdMap.put(R.id.rl_on_off, 10);
        viewIdMap.put(R.id.tv_on_off, 11);
        viewIdMap.put(R.id.switch_on_off, 12);
        viewIdMap.put(R.id.rv_app, 13);
    }

    @Override
    public boolean setVariable(int targetVariableId, @Nullable Object var) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // The include's bindings run after this binding's own flag is cleared.
        executeBindingsOn(this.setPasswordInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Only consulted when this binding's flag is clear, so either being dirty counts as
        // pending.
        return this.setPasswordInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 2 rather than the 1 used by the bindings without an include, and invalidates
            // the included binding before requestRebind().
            this.dirtyFlags = 2L;
        }
        this.setPasswordInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        this.setPasswordInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included password layout: any change to it marks this binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // Bit 1 is distinct from the 2 set by invalidateAll(). Either makes
                // hasPendingBindings() true.
                this.dirtyFlags |= 1L;
            }
            // Returning true tells the caller the change mattered, which leads to a rebind
            // request.
            return true;
        }
        return false;
    }
}
