package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.HiddenFileModel;

/**
 * Binding of item_document_horizontal, one document row. Variable 3 is the document: its name
 * is written into txtName; HiddenFileAdapter sets the icon, the size and the click listener.
 */
public class ItemDocumentHorizontalBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers in the mapped array; slot 0 is the root LinearLayout (lnRoot).
        VIEW_IDS.put(R.id.imgIcon, 1);
        VIEW_IDS.put(R.id.txtName, 2);
        VIEW_IDS.put(R.id.txtLength, 3);
    }

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final LinearLayout lnRoot;

    @NonNull
    public final TextView txtLength;

    @NonNull
    public final TextView txtName;

    @Bindable
    @Nullable
    public HiddenFileModel file;

    /**
     * All bits set at first, so a rebind is pending until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public ItemDocumentHorizontalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private ItemDocumentHorizontalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgIcon = (ImageView) bindings[1];
        this.lnRoot = (LinearLayout) bindings[0];
        this.lnRoot.setTag(null);
        this.txtLength = (TextView) bindings[3];
        this.txtName = (TextView) bindings[2];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long oldDirtyFlags;
        synchronized(this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        HiddenFileModel file = this.file;
        // Bit 1 is the file, bit 2 a full invalidation.
        if ((oldDirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.txtName, file != null ? file.getName() : null);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 3 is the document shown in the row.
        boolean variableSet = true;
        if (3 == variableId) {
            this.file = (HiddenFileModel) variable;
            synchronized(this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
