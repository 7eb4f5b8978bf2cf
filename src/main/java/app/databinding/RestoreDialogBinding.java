/*
 * Holds the restore dialog's cancel and OK buttons, the origin and restore check boxes, and the
 * origin and restore linear layouts. The constructor also receives a title text view but does not
 * keep it. Every other view goes into a final field, and the superclass takes the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RestoreDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;


    @NonNull
    public final Button okButton;


    @NonNull
    public final CheckBox originCheckBox;


    @NonNull
    public final CheckBox restoreCheckBox;


    @NonNull
    public final LinearLayout originLayout;


    @NonNull
    public final LinearLayout restoreLayout;


    /**
     * The parameter order must match the subclass call, which passes slot views by position, not
     * by name.
     */
    public RestoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, Button okButton, CheckBox originCheckBox, CheckBox restoreCheckBox, LinearLayout originLayout, LinearLayout restoreLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.originCheckBox = originCheckBox;
        this.restoreCheckBox = restoreCheckBox;
        this.originLayout = originLayout;
        this.restoreLayout = restoreLayout;
    }


}
