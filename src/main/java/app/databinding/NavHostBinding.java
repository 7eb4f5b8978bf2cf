/*
 * Binds a ConstraintLayout holding the navigation host fragment container. Two slots are mapped,
 * and slot 1 (nav_host_fragment) is passed to NavHostBaseBinding. The binding then registers on
 * the root and requests a first bind. dirtyFlags, guarded by the instance lock, is 1 after
 * invalidateAll and 0 after executeBindings.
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

public class NavHostBinding extends NavHostBaseBinding {

  public long dirtyFlags = -1;

  public NavHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the single ID in sViewsWithIds at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private NavHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast throws ClassCastException if the view with ID nav_host_fragment is not a
    // FragmentContainerView.
    super(bindingComponent, root, 0, (androidx.fragment.app.FragmentContainerView) bindings[1]);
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
      // Any nonzero value, including the initial -1, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
