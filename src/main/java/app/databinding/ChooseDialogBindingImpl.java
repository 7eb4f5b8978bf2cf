/*
 * Connects the choice dialog's layout to the fields of ChooseDialogBinding. The public constructor
 * has mapBindings() collect the root and the id-mapped views into a five-slot array, and the
 * private one casts each slot into a base field, tags the root and marks the binding dirty. The
 * layout has no variables or observable fields, so dirtyFlags only records whether a rebind is
 * pending: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ChooseDialogBindingImpl extends ChooseDialogBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    
    public long dirtyFlags;

    public ChooseDialogBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 5 is the slot count: the root at 0 plus the four mapped ids at 1 to 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    private ChooseDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 goes to noButton, slot 4 to yesButton and slot 1 to the photo, and slot 2 fills
        // the last parameter.
        super(component, view, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[2]);
        // The 1 set by invalidateAll() replaces this, keeping the binding dirty.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root view with this binding lets the binding be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgPhoto, 1);
        viewIdMap.put(R.id.llChoose, 2);
        viewIdMap.put(R.id.btn_no, 3);
        viewIdMap.put(R.id.btn_yes, 4);
    }

    @Override
    public boolean setVariable(int targetVariableId, @Nullable Object _var) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() use for writes.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released, and schedules executeBindings() instead of running it
        // here.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields, so a field change never marks this
        // binding dirty.
        return false;
    }
}
