/*
 * Holds the root and eight views of the file-detail dialog. mapBindings collects them once by
 * VIEW_IDS, and the private constructor casts the slots and passes them to the superclass. Nothing
 * is bound from data, so dirtyFlags only marks a pending pass: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

/**
 * Binding of dialog_detail_file. DetailDialog writes the texts itself.
 */
public class FileDetailBinding extends DetailFileBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.nameText, 1);
        VIEW_IDS.put(R.id.sizeText, 2);
        VIEW_IDS.put(R.id.txtDurationFile, 3);
        VIEW_IDS.put(R.id.addedText, 4);
        VIEW_IDS.put(R.id.createdText, 5);
        VIEW_IDS.put(R.id.encryptPathText, 6);
        VIEW_IDS.put(R.id.originPathText, 7);
        VIEW_IDS.put(R.id.closeButton, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then lowers it to 1.
     */
    public long dirtyFlags = -1;

    public FileDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private FileDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not the slot order. The first is
        // slot 4 (addedText), the second is slot 8 (closeButton), then come slots 5, 6, 1, 7, 2
        // and 3.
        super(bindingComponent, root, 0, (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the data-binding library can look it up from the
        // view.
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
        // Stores nothing and still reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
