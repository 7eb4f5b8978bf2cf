/*
 * Binds a thumbnail item. Three slots are mapped, and the views in slot 2 (imgClose), slot 1
 * (imgThumb) and slot 0 (the root RelativeLayout) are passed to ItemBinding in that order. The
 * binding then registers on the root and requests a first bind. dirtyFlags, guarded by the
 * instance lock, tracks whether a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class ThumbnailItemBinding extends ItemBinding {

  public long dirtyFlags = -1;

  public ThumbnailItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root (slot 0) is itself passed to ItemBinding, after imgClose and imgThumb.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.RelativeLayout) bindings[0]);
    // contentLayout is inherited from ItemBinding; its plain tag is cleared before the keyed
    // binding tag is stored on root.
    this.contentLayout.setTag(null);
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

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the two child views need IDs; the root is reached as slot 0.
    sViewsWithIds.put(R.id.imgThumb, 1);
    sViewsWithIds.put(R.id.imgClose, 2);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
