/*
 * Holds the views of the media-picking screen. mapBindings fills six slots by VIEW_IDS, and the
 * private constructor casts them for the superclass, wrapping the include root in a
 * ToolbarBinding. No data is bound, so dirtyFlags only records a pending pass under the instance
 * lock: invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.R;

/**
 * Binding of fragment_choose_media. toolbarFile is a plain include: its root carries the
 * include's id and is bound with ToolbarBinding.bind.
 */
public class MediaPickerBinding extends AbstractMediaPickerBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbarFile, 1);
        VIEW_IDS.put(R.id.titleText, 2);
        VIEW_IDS.put(R.id.describeText, 3);
        VIEW_IDS.put(R.id.mediaList, 4);
        VIEW_IDS.put(R.id.selectedList, 5);
    }

    /**
     * Starts at -1, with every bit set, before the constructor's invalidateAll lowers it to 1.
     */
    public long dirtyFlags = -1;

    public MediaPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private MediaPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: describeText (slot 3), mediaList (4),
        // selectedList (5), titleText (2), then the toolbar from slot 1, which stays null when
        // slot 1 is empty.
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (bindings[1] != null) ? ToolbarBinding.bind((View) bindings[1]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
