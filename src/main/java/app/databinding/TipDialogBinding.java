/*
 * Keeps the tip dialog's got-it and never-show text views for callers. The constructor also
 * receives content and title text views, which it does not store.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TipDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView gotItText;
    @NonNull
    public final TextView neverShowText;

    public TipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView gotItText, TextView neverShowText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotItText = gotItText;
        this.neverShowText = neverShowText;
    }


}
