/*
 * Turns the sheet's view tree into views for the superclass once, then tracks only whether a
 * rebind is pending. The public constructor has ViewDataBinding.mapBindings gather the root and
 * each VIEW_IDS view into an array indexed by slot. The private one casts them to their view types
 * for the superclass constructor, tags the root and calls invalidateAll. With no layout variables,
 * executeBindings just clears dirtyFlags under the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

/**
 * Binding of dialog_add_more, the "add" sheet: one row per kind of file to hide.
 */
public class MainMenuBinding extends SettingsBinding2 {

    /**
     * Each number is that view's index in the array mapBindings returns, so changing one means
     * changing the matching cast in the private constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot numbers in the mapped array; slot 0 is the root LinearLayout.
        VIEW_IDS.put(R.id.txtTitle, 1);
        VIEW_IDS.put(R.id.viewLine, 2);
        VIEW_IDS.put(R.id.lnPhoto, 3);
        VIEW_IDS.put(R.id.imgImage, 4);
        VIEW_IDS.put(R.id.lnVideo, 5);
        VIEW_IDS.put(R.id.imgVideo, 6);
        VIEW_IDS.put(R.id.lnAudio, 7);
        VIEW_IDS.put(R.id.imgAudio, 8);
        VIEW_IDS.put(R.id.lnDocument, 9);
        VIEW_IDS.put(R.id.imgDocument, 10);
        VIEW_IDS.put(R.id.lnMessage, 11);
        VIEW_IDS.put(R.id.imgMessage, 12);
        VIEW_IDS.put(R.id.lnCamera, 13);
        VIEW_IDS.put(R.id.imgTakePhoto, 14);
    }

    /**
     * All bits set at first, so a rebind is pending until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    /**
     * The size passed to mapBindings must be larger than the highest slot in VIEW_IDS, which is 14
     * here.
     */
    public MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Views go to the superclass in alphabetical order of their ids, not in slot order: the
        // first is slot 8 (imgAudio) and the last is slot 2 (viewLine).
        super(bindingComponent, root, 0, (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // This tag is how DataBindingUtil.getBinding finds this binding again from the root view.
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
            // Any nonzero value counts as pending in hasPendingBindings, and requestRebind runs
            // only after the lock is released.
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
