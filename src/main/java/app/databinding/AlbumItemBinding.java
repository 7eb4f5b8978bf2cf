package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

/**
 * Binding of item_choose_album, one album row of the album chooser: its name and a radio button.
 * It has no variables; AlbumChooserAdapter fills the views.
 */
public class AlbumItemBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers in the mapped array; slot 0 is the root LinearLayout.
        VIEW_IDS.put(R.id.radioButton, 1);
        VIEW_IDS.put(R.id.txtNameAlbum, 2);
    }

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView txtNameAlbum;

    /**
     * All bits set at first, so a rebind is pending until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.radioButton = (RadioButton) bindings[1];
        this.txtNameAlbum = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
