/*
 * Abstract binding that keeps the layout's FragmentContainerView in the public final container
 * field, set once from the constructor argument; the other arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBaseBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  public FragmentContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = fragmentContainer;
  }
}
