/*
 * Binds the rating dialog layout. Seven slots are mapped from the RelativeLayout root, and slots
 * 1–6 are cast and passed to RateDialogBaseBinding. The binding then registers on the root and
 * requests a first bind. State is a single dirtyFlags value under the instance lock: invalidateAll
 * sets 1, executeBindings sets 0, and hasPendingBindings tests for nonzero.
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

public class RateDialogBinding extends RateDialogBaseBinding {

  public long dirtyFlags = -1;

  public RateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six IDs in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The rating bar is slot 5 but is passed as the third argument, ahead of the two text views in
    // slots 3 and 4; tv_rate_us (slot 6) comes last.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.willy.ratingbar.ScaleRatingBar) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
    // Any slot change here must be mirrored in the constructor's indexes and, if the highest slot
    // moves, in the slot count of 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_rate, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.textView2, 4);
    sViewsWithIds.put(R.id.scale_rating_bar, 5);
    sViewsWithIds.put(R.id.tv_rate_us, 6);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
