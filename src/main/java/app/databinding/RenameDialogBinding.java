/*
 * Holds the rename dialog's OK button, name edit field and title text views, each stored once from
 * the constructor into a final field. The superclass takes the root and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RenameDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final TextView titleText;

    public RenameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button okButton, EditText nameEdit, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.nameEdit = nameEdit;
        this.titleText = titleText;
    }


}
