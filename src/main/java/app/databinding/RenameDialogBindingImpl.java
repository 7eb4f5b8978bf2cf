/*
 * Builds the rename dialog binding from an inflated root. VIEW_IDS numbers the title, edit field
 * and OK button 1 to 3, and mapBindings returns a four-slot array. The private constructor passes
 * the views in the superclass's order. There are no variables to bind, so the dirty flag only
 * shows whether the rebind requested at construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class RenameDialogBindingImpl extends RenameDialogBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.txtTitle, 1);
        VIEW_IDS.put(R.id.edtName, 2);
        VIEW_IDS.put(R.id.btnOk, 3);
    }


    public long dirtyFlags = -1;

    public RenameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private RenameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots run in reverse here: btnOk 3 becomes okButton, edtName 2 becomes nameEdit, and
        // txtTitle 1 becomes titleText.
        super(bindingComponent, root, 0, (Button) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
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
        // Any id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
