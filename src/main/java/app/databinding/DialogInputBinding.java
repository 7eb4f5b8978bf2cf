/*
 * Holds the five views of a text-input dialog: an editable answer field and four labels for
 * cancel, content, OK and title. Each is set once in the constructor and read by callers through a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtAnswer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView titleText;

    /**
     * The four TextViews arrive as cancel, content, OK, title, and the implementation's casts must
     * match that order.
     */
    public DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtAnswer, TextView tvCancel, TextView contentText, TextView okButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtAnswer = edtAnswer;
        this.tvCancel = tvCancel;
        this.contentText = contentText;
        this.okButton = okButton;
        this.titleText = titleText;
    }

}
