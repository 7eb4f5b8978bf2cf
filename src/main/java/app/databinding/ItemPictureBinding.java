/*
 * Binds a picture list item. Three slots are mapped: the RelativeLayout root, iv_picture at 1 and
 * tv_title at 2. The two views are passed to ItemPictureBaseBinding, and the binding registers
 * itself on the root and requests a first bind. A single dirtyFlags value, guarded by the instance
 * lock, is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ItemPictureBinding extends ItemPictureBaseBinding {

  public long dirtyFlags = -1;

  public ItemPictureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root tag is set; it marks the binding dirty with 1 and calls requestRebind.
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

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_picture, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with 0 local fields there is nothing to observe.
    return false;
  }
}
