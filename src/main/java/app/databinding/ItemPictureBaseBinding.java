/*
 * Abstract base for the picture item binding; the constructor passes the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPictureBaseBinding extends ViewDataBinding {
  public ItemPictureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
