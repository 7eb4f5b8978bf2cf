/*
 * Binds the confirm dialog layout. Five slots are mapped from the root, and slots 1–4 (title,
 * content, cancel and OK) are cast and handed to ConfirmDialogBaseBinding. The binding then
 * registers itself on the root and requests a first bind. dirtyFlags, guarded by the instance
 * lock, tracks whether a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ConfirmDialogBinding extends ConfirmDialogBaseBinding {

  public long dirtyFlags = -1;

  public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The order is cancel (slot 3), OK (slot 4), content (slot 2), then title (slot 1), matching
    // the base constructor's parameters.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3], (android.widget.Button) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 1;
    }
        requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
            // Clearing the flag is the whole bind; no view is updated.
            dirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here must match the indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.txtContent, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnOk, 4);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
