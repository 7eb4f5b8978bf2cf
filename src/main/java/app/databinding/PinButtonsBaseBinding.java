/*
 * Abstract binding that keeps the cancel and OK buttons in public final fields, set once in the
 * constructor; the binding component, root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PinButtonsBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  public PinButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, TextView txtContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }
}
