/*
 * Abstract base for the navigation host binding; its constructor forwards the binding component,
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostBaseBinding extends ViewDataBinding {
  public NavHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
