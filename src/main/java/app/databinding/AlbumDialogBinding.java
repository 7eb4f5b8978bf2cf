/*
 * Binds the album chooser dialog's title, album list and OK button. It maps the layout's views
 * into a slot array once and hands them to AbstractAlbumDialogBinding; since the layout has no
 * variables, a binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.R;

/**
 * Binding of dialog_choose_album. It has no variables; the dialog fills the views itself.
 */
public class AlbumDialogBinding extends AbstractAlbumDialogBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 0 is kept for the root LinearLayout, so the three ids take slots 1 to 3.
        VIEW_IDS.put(R.id.titleText, 1);
        VIEW_IDS.put(R.id.albumList, 2);
        VIEW_IDS.put(R.id.okButton, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public AlbumDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private AlbumDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil return it for the same view
        // instead of building another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to the views, so clearing the flags is
            // all a pass does and hasPendingBindings turns false after it.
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
        return false;
    }
}
