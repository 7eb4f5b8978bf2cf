package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keypad binding with twenty numbered buttons, a hint text and an error text.
 */
public abstract class KeypadBinding extends ViewDataBinding {

    @NonNull
    public final Button keyButton1;

    @NonNull
    public final Button keyButton2;

    @NonNull
    public final Button keyButton3;

    @NonNull
    public final Button keyButton4;

    @NonNull
    public final Button keyButton5;

    @NonNull
    public final Button keyButton6;

    @NonNull
    public final Button keyButton7;

    @NonNull
    public final Button keyButton8;

    @NonNull
    public final Button keyButton9;

    @NonNull
    public final Button keyButton10;

    @NonNull
    public final Button keyButton11;

    @NonNull
    public final Button keyButton12;

    @NonNull
    public final Button keyButton13;

    @NonNull
    public final Button keyButton14;

    @NonNull
    public final Button keyButton15;

    @NonNull
    public final Button keyButton16;

    @NonNull
    public final Button keyButton17;

    @NonNull
    public final Button keyButton18;

    @NonNull
    public final Button keyButton19;

    @NonNull
    public final Button keyButton20;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    /**
     * Arguments are positional and every button shares one type. The order is keyButton1 to
     * keyButton19, then extraButton, then keyButton20, and then hintText before errorText.
     * Shifting a single argument still compiles but wires every later button to the wrong view.
     * extraButton is not kept as a field.
     */
    public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, Button keyButton1, Button keyButton2, Button keyButton3, Button keyButton4, Button keyButton5, Button keyButton6, Button keyButton7, Button keyButton8, Button keyButton9, Button keyButton10, Button keyButton11, Button keyButton12, Button keyButton13, Button keyButton14, Button keyButton15, Button keyButton16, Button keyButton17, Button keyButton18, Button keyButton19, Button extraButton, Button keyButton20, TextView hintText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton10 = keyButton10;
        this.keyButton11 = keyButton11;
        this.keyButton12 = keyButton12;
        this.keyButton13 = keyButton13;
        this.keyButton14 = keyButton14;
        this.keyButton15 = keyButton15;
        this.keyButton16 = keyButton16;
        this.keyButton17 = keyButton17;
        this.keyButton18 = keyButton18;
        this.keyButton19 = keyButton19;
        this.keyButton20 = keyButton20;
        this.hintText = hintText;
        this.errorText = errorText;
    }

}
