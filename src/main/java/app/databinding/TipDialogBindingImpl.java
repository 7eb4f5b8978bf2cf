/*
 * Builds the tip dialog binding from an inflated root. VIEW_IDS numbers the title, content,
 * never-show and got-it texts 1 to 4, and mapBindings fills a five-slot array. The private
 * constructor passes them to the superclass in that class's parameter order. The layout has no
 * variables, so the dirty flag only tracks the rebind requested at construction.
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

public class TipDialogBindingImpl extends TipDialogBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_content, 2);
        VIEW_IDS.put(R.id.tv_never_show, 3);
        VIEW_IDS.put(R.id.tv_got_it, 4);
    }


    public long dirtyFlags = -1;

    public TipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private TipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass order is content, got it, never show, title, so slots 2, 4, 3 and 1 are
        // passed.
        super(bindingComponent, root, 0, (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks a rebind as pending and asks for it to be scheduled.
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
                // The initial -1 and the 1 set by invalidateAll both count as pending.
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
        return false;
    }
}
