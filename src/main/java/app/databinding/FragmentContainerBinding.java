/*
 * Binds a layout whose root is itself a FragmentContainerView. One slot is mapped, stored as
 * container and untagged. The binding is then registered on the root and scheduled for a first
 * bind. dirtyFlags, under the instance lock, tracks pending binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class FragmentContainerBinding extends FragmentContainerBaseBinding {

  public long dirtyFlags = -1;

  public FragmentContainerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // No ID map is passed, and only one slot is requested: the root at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentContainerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.fragment.app.FragmentContainerView) bindings[0]);
    // container is slot 0, the root, so this clears the root's plain tag; the keyed tag set on the
    // next line is stored separately.
    this.container.setTag(null);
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
            dirtyFlags = 0;
    }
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
