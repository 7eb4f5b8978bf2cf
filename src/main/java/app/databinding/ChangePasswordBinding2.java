/*
 * Exposes the title text view of a popup layout, plus a static helper that inflates that layout
 * through the data binding utility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;

public abstract class ChangePasswordBinding2 extends ViewDataBinding {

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

    /**
     * Inflates popup_lock_app on its own (no parent), for a popup window.
     */
    @NonNull
    public static ChangePasswordBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must place the returned root. The layout's
        // binding must be of this type, or the inferred cast fails.
        return DataBindingUtil.inflate(inflater, R.layout.popup_lock_app, null, false);
    }
}
