package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keypad binding of activity_calculator: each field is named after the id of the view it holds
 * (btn_0 ... btn_root, tv_formula, tv_result).
 */
public abstract class KeypadBinding extends ViewDataBinding {

    @NonNull
    public final Button btn0;

    @NonNull
    public final Button btn1;

    @NonNull
    public final Button btn2;

    @NonNull
    public final Button btn3;

    @NonNull
    public final Button btn4;

    @NonNull
    public final Button btn5;

    @NonNull
    public final Button btn6;

    @NonNull
    public final Button btn7;

    @NonNull
    public final Button btn8;

    @NonNull
    public final Button btn9;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnDecimal;

    @NonNull
    public final Button btnDivide;

    @NonNull
    public final Button btnEquals;

    @NonNull
    public final Button btnMinus;

    @NonNull
    public final Button btnMultiply;

    @NonNull
    public final Button btnPercent;

    @NonNull
    public final Button btnPlus;

    @NonNull
    public final Button btnPower;

    @NonNull
    public final Button btnRoot;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvFormula;

    /**
     * Arguments are positional and every button shares one type. They follow the ids in
     * alphabetical order: btn0 to btnPower, then btnReset, then btnRoot, and then tvFormula
     * before tvResult. Shifting a single argument still compiles but wires every later button to
     * the wrong view. btnReset is not kept as a field.
     */
    public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8, Button btn9, Button btnClear, Button btnDecimal, Button btnDivide, Button btnEquals, Button btnMinus, Button btnMultiply, Button btnPercent, Button btnPlus, Button btnPower, Button btnReset, Button btnRoot, TextView tvFormula, TextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnClear = btnClear;
        this.btnDecimal = btnDecimal;
        this.btnDivide = btnDivide;
        this.btnEquals = btnEquals;
        this.btnMinus = btnMinus;
        this.btnMultiply = btnMultiply;
        this.btnPercent = btnPercent;
        this.btnPlus = btnPlus;
        this.btnPower = btnPower;
        this.btnRoot = btnRoot;
        this.tvFormula = tvFormula;
        this.tvResult = tvResult;
    }

}
