/*
 * Builds the restore dialog binding. VIEW_IDS assigns the seven child ids slots 1 to 7, and
 * mapBindings returns an eight-slot array whose slot 0 is the root constraint layout. The private
 * constructor forwards the views to the superclass in that class's order. The binding declares no
 * variables, so its flag only records whether the rebind requested at construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class RestoreDialogBindingImpl extends RestoreDialogBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.txtTitle, 1);
        VIEW_IDS.put(R.id.lnOrigin, 2);
        VIEW_IDS.put(R.id.cbOrigin, 3);
        VIEW_IDS.put(R.id.lnRestore, 4);
        VIEW_IDS.put(R.id.cbRestore, 5);
        VIEW_IDS.put(R.id.btnCancel, 6);
        VIEW_IDS.put(R.id.btnOk, 7);
    }


    public long dirtyFlags = -1;

    public RestoreDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private RestoreDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Example: btnCancel is slot 6 and becomes cancelButton, and btnOk 7 becomes okButton.
        // cbOrigin 3 and cbRestore 5 become the check boxes, lnOrigin 2 and lnRestore 4 the
        // layouts, and txtTitle 1 the title.
        super(bindingComponent, root, 0, (Button) bindings[6]
            , (Button) bindings[7]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never schedules a rebind.
        return false;
    }
}
