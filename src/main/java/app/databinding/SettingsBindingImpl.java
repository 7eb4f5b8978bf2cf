/*
 * Connects the settings layout to SettingsBinding. The public constructor has mapBindings()
 * collect the root and seventeen id-mapped views into an 18-slot array. The private constructor
 * casts those slots into the base constructor's type-grouped parameters, tags the root and marks
 * the binding dirty. The layout declares no variables or observable fields, so dirtyFlags is a
 * simple pending marker: invalidateAll() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class SettingsBindingImpl extends SettingsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    public SettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 18 slots: the root at 0 and the ids mapped to 1 to 17.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, viewIdMap));
    }

    private SettingsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are not in map order. For example, viewHeader is slot 1 and viewBackground slot 2,
        // but the base takes backgroundView first, so bindings[2] precedes bindings[1]. Likewise,
        // llRemoveBuyAds is slot 17 yet sits among the LinearLayouts before slot 7's
        // RelativeLayout.
        super(component, view, 0, (ConstraintLayout) bindings[14], (ImageView) bindings[15], (ImageView) bindings[13], (ImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[8], (LinearLayout) bindings[12], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[5], (LinearLayout) bindings[17], (RelativeLayout) bindings[7], (SwitchCompat) bindings[9], (TextView) bindings[16], (View) bindings[2], (View) bindings[1]);
        // Immediately replaced by the 1 set in invalidateAll(), which still leaves the binding dirty.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root view with this binding lets the binding be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        // Each id gets the slot index used by the casts in the private constructor. Renumbering
        // one requires changing the matching cast.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewHeader, 1);
        viewIdMap.put(R.id.viewBackground, 2);
        viewIdMap.put(R.id.ll_password_settings, 3);
        viewIdMap.put(R.id.iv_password_settings, 4);
        viewIdMap.put(R.id.ll_remind_question, 5);
        viewIdMap.put(R.id.iv_remind_question, 6);
        viewIdMap.put(R.id.ll_show_data, 7);
        viewIdMap.put(R.id.iv_show_data, 8);
        viewIdMap.put(R.id.switch_on_off, 9);
        viewIdMap.put(R.id.ll_rate_app, 10);
        viewIdMap.put(R.id.iv_rate_app, 11);
        viewIdMap.put(R.id.ll_explore_app, 12);
        viewIdMap.put(R.id.iv_explore_app, 13);
        viewIdMap.put(R.id.clDocument, 14);
        viewIdMap.put(R.id.imgDocument, 15);
        viewIdMap.put(R.id.txtTitleDocument, 16);
        viewIdMap.put(R.id.ll_remove_buy_ads, 17);
    }

    @Override
    public boolean setVariable(int targetVariableId, @Nullable Object _var) {
        return true;
    }

    @Override
    public void executeBindings() {
        // The flag is cleared under the same lock that hasPendingBindings() and invalidateAll() use.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Requested after the lock is released. It schedules executeBindings() rather than running
        // it.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never dirties the
        // binding.
        return false;
    }
}
