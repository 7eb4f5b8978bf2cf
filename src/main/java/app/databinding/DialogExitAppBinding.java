/*
 * Binds the exit dialog's ad container, placeholder image and two choice texts. It maps the
 * layout's views once into five slots (the root plus four ids) and passes them to
 * AbstractHomeBinding; with no variables, a binding pass only clears its dirty flags.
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
 * Binding of dialog_exit_app: the native ad container over a placeholder image, and the two
 * choices.
 */
public class DialogExitAppBinding extends AbstractHomeBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.lnAds, 1);
        VIEW_IDS.put(R.id.imgExit, 2);
        VIEW_IDS.put(R.id.titleText, 3);
        VIEW_IDS.put(R.id.subtitleText, 4);
    }

    public long dirtyFlags = -1;

    public DialogExitAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private DialogExitAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are passed in the order of AbstractHomeBinding's parameters (imgExit, lnAds,
        // subtitleText, titleText), not in slot order, so a new id must be added both to VIEW_IDS
        // and here.
        super(bindingComponent, root, 0, (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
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
            // Marks a pass as pending; requestRebind then schedules executeBindings, which only
            // resets the flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout holds no variables, so nothing is stored, and true comes back for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
