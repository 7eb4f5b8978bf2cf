/*
 * Binds the input dialog's layout to DialogInputBinding. mapBindings() gathers the root and five
 * id-mapped views into a six-slot array, and the private constructor casts each slot into a base
 * field. There are no variables or observable fields. The only state is dirtyFlags, which
 * invalidateAll() sets to 1, executeBindings() clears and hasPendingBindings() reads, all under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class DialogInputBindingImpl extends DialogInputBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    public DialogInputBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 6 slots: the root at 0 and the five mapped ids at 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
    }

    private DialogInputBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is the EditText, and the TextView slots go 4 cancel, 2 content, 5 OK, 1 title.
        // Two swapped TextView slots would still compile but wire the wrong view.
        super(component, view, 0, (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        // invalidateAll() below replaces this with 1, so the binding still starts out dirty.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root view is tagged with this binding so the binding can be found from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.edt_answer, 3);
        viewIdMap.put(R.id.tv_cancel, 4);
        viewIdMap.put(R.id.tv_ok, 5);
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
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock. It schedules executeBindings() rather than running it
        // immediately.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }
}
