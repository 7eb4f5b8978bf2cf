/*
 * Binds the calculator keypad layout. The public constructor maps 24 slots, which are the root
 * plus 23 views found by ID. The private constructor casts slots 1–23 to buttons and text views
 * and passes them to KeypadBinding, then registers itself on the root and requests a first bind.
 * State is one dirtyFlags value guarded by the instance lock: invalidateAll sets it to 1,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public class CalculatorBinding extends KeypadBinding {

  public long dirtyFlags = -1;

  public CalculatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the highest slot in sViewsWithIds (23) plus one for the root at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private CalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // KeypadBinding's argument order differs from slot order. It receives btn_0 (slot 20) first,
    // then btn_1 to btn_3 (slots 16–18), and tv_formula and tv_result (slots 1 and 2) last.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[20], (android.widget.Button) bindings[16], (android.widget.Button) bindings[17], (android.widget.Button) bindings[18], (android.widget.Button) bindings[12], (android.widget.Button) bindings[13], (android.widget.Button) bindings[14], (android.widget.Button) bindings[8], (android.widget.Button) bindings[9], (android.widget.Button) bindings[10], (android.widget.Button) bindings[6], (android.widget.Button) bindings[21], (android.widget.Button) bindings[11], (android.widget.Button) bindings[22], (android.widget.Button) bindings[19], (android.widget.Button) bindings[15], (android.widget.Button) bindings[3], (android.widget.Button) bindings[23], (android.widget.Button) bindings[4], (android.widget.Button) bindings[7], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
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
    // Binding changes no view; it only marks the binding clean, so hasPendingBindings returns
    // false until the next invalidateAll.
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
    // Maps each view ID to its slot. Changing a number here requires changing the matching index
    // in the private constructor, and the slot count passed to mapBindings if the highest slot
    // moves.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_formula, 1);
    sViewsWithIds.put(R.id.tv_result, 2);
    sViewsWithIds.put(R.id.btn_percent, 3);
    sViewsWithIds.put(R.id.btn_power, 4);
    sViewsWithIds.put(R.id.btn_root, 5);
    sViewsWithIds.put(R.id.btn_clear, 6);
    sViewsWithIds.put(R.id.btn_reset, 7);
    sViewsWithIds.put(R.id.btn_7, 8);
    sViewsWithIds.put(R.id.btn_8, 9);
    sViewsWithIds.put(R.id.btn_9, 10);
    sViewsWithIds.put(R.id.btn_divide, 11);
    sViewsWithIds.put(R.id.btn_4, 12);
    sViewsWithIds.put(R.id.btn_5, 13);
    sViewsWithIds.put(R.id.btn_6, 14);
    sViewsWithIds.put(R.id.btn_multiply, 15);
    sViewsWithIds.put(R.id.btn_1, 16);
    sViewsWithIds.put(R.id.btn_2, 17);
    sViewsWithIds.put(R.id.btn_3, 18);
    sViewsWithIds.put(R.id.btn_minus, 19);
    sViewsWithIds.put(R.id.btn_0, 20);
    sViewsWithIds.put(R.id.btn_decimal, 21);
    sViewsWithIds.put(R.id.btn_equals, 22);
    sViewsWithIds.put(R.id.btn_plus, 23);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
