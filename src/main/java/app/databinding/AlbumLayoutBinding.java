/*
 * Binds the album layout. The public constructor maps the view tree into a 13-slot array, and the
 * private one casts each slot to its view type and hands it to AlbumLayoutBaseBinding. It then
 * registers itself on the root and schedules a first bind. dirtyFlags is the only state, and it is
 * accessed under the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it. executeBindings only clears the flag and changes no view.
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

public class AlbumLayoutBinding extends AlbumLayoutBaseBinding {

  /**
   * Starts at -1, so a new instance already reads as pending; the constructor's invalidateAll then
   * sets it to 1.
   */
  public long dirtyFlags = -1;

  public AlbumLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot i holds the view whose ID sViewsWithIds maps to i, with slot 0 for the root; for
    // example, R.id.btnAdd maps to 12, so bindings[12] becomes btnAdd.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private AlbumLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Arguments follow the base constructor's order, not slot order; for example, slot 3
    // (lnHeader) is passed ninth.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[11], (android.view.View) bindings[2], (android.view.View) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so the data binding library can find this binding again from
    // the root view.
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
    sViewsWithIds.put(R.id.viewHeader, 1);
    sViewsWithIds.put(R.id.viewBackground, 2);
    sViewsWithIds.put(R.id.lnHeader, 3);
    sViewsWithIds.put(R.id.ll_hidden_message, 4);
    sViewsWithIds.put(R.id.iv_hidden_message, 5);
    sViewsWithIds.put(R.id.ll_lock_application, 6);
    sViewsWithIds.put(R.id.iv_lock_application, 7);
    sViewsWithIds.put(R.id.ll_hidden_app, 8);
    sViewsWithIds.put(R.id.iv_hidden_app, 9);
    sViewsWithIds.put(R.id.ll_container_ad, 10);
    sViewsWithIds.put(R.id.rcvAlbum, 11);
    sViewsWithIds.put(R.id.btnAdd, 12);
  }

  /**
   * Returns false for every change; the binding was built with 0 local fields to observe.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
