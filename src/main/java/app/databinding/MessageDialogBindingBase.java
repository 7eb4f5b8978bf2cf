/*
 * Exposes a message dialog's title, content and OK text views as public final fields. They are set
 * once in the constructor, from arguments in that order, after the ViewDataBinding base is
 * initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView okText;

    /**
     * All three parameters are TextViews, so argument order alone decides which view each field
     * holds.
     */
    public MessageDialogBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleText, TextView contentText, TextView okText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.okText = okText;
    }
}
