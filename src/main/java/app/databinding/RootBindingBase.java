/*
 * Abstract base that only forwards the binding component, root view and local field count to
 * ViewDataBinding, adding no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootBindingBase extends ViewDataBinding {
    public RootBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
