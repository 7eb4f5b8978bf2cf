package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBinding2 extends ViewDataBinding {

    /**
     * Set in a static block, so it is not a compile-time constant and callers do not inline it.
     */
    public static final int NONE;

    @NonNull
    public final TextView titleText;

    static {
        NONE = 0;
    }

    public ChangePasswordBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }


}
