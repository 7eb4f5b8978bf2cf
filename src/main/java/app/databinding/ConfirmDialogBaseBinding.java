/*
 * Abstract base for the confirm dialog binding; its constructor forwards the binding component,
 * root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
  public ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, TextView txtContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
