/*
 * Builds the album item binding. VIEW_IDS places six child ids in slots 1 to 6, and mapBindings
 * returns a seven-slot array with the root linear layout in slot 0. The private constructor hands
 * every slot to the superclass in that class's parameter order. The binding has no variables, so
 * its dirty flag only tracks whether the rebind requested at construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ItemAlbumBindingImpl extends ItemAlbumBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.imgIcon, 1);
        VIEW_IDS.put(R.id.rlDescribe, 2);
        VIEW_IDS.put(R.id.txtNameAlbum, 3);
        VIEW_IDS.put(R.id.txtAlbumSize, 4);
        VIEW_IDS.put(R.id.btnMore, 5);
        VIEW_IDS.put(R.id.imgMore, 6);
    }


    public long dirtyFlags = -1;

    public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The order follows the superclass: btnMore is slot 5, imgIcon 1, imgMore 6, the root 0,
        // rlDescribe 2, txtAlbumSize 4 and txtNameAlbum 3.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // rootLayout is slot 0, the root itself, so this clears the root's tag after mapping.
        this.rootLayout.setTag(null);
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
            // Any value other than 0 counts as pending, including the starting -1.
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
