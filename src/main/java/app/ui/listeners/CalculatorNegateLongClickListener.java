/*
 * Long-press handler: type 0 copies via copyToClipboard(false), and any other type flips the sign
 * of the current expression. The flip happens only when the expression, with leading and trailing
 * minus signs trimmed, contains none of the controller's operators and parses to a non-zero
 * number. A leading minus is then added or dropped, written back to the controller and shown with
 * updateDisplay.
 */
package app.ui.listeners;

import android.view.View;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;

import calculator.CalculatorController;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

public final class CalculatorNegateLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final CalculatorActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        // Starts true and is cleared only when the scan reaches the end without meeting an
        // operator.
        boolean hasOperator = true;
        switch (type) {
            case 0: {
                CalculatorActivity calculatorActivity = this.activity;
                return calculatorActivity.copyToClipboard(false);
            }
            default:
                CalculatorActivity calculatorActivity = this.activity;
                CalculatorController calculatorController = calculatorActivity.calc;
                boolean notEmpty = false;
                if (calculatorController.expression.length() != 0) {
                    notEmpty = true;
                }
                if (notEmpty) {
                    // Trimming '-' from both ends stops a number's own sign from counting as an
                    // operator; "-12" becomes "12", while "5-3" still holds '-' in the middle.
                    String unsigned = StringsKt.trim(calculatorController.expression, '-');
                    int index = 0;
                    while (true) {
                        if (index >= unsigned.length()) {
                            hasOperator = false;
                            break;
                        } else if (calculatorController.operators.contains(String.valueOf(unsigned.charAt(index)))) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    // only a single non-zero number can change its sign
                    if (!hasOperator && Double.parseDouble(calculatorController.expression.replace(",", "")) != 0.0d) {
                        // Commas are dropped before parsing, so "1,200" parses as 1200; zero is
                        // left alone, so "0" never becomes "-0".
                        String expression = calculatorController.expression;
                        if (expression.length() != 0) {
                            String substring;
                            // "-12" becomes "12" and "12" becomes "-12".
                            if (expression.charAt(0) == '-') {
                                substring = calculatorController.expression.substring(1);
                            } else {
                                substring = "-" + calculatorController.expression;
                            }
                            calculatorController.expression = substring;
                            calculatorController.updateDisplay(substring);
                            return true;
                        }
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                }
                // Returning false leaves the long press unconsumed whenever the sign was not
                // changed.
                return false;
        }
    }

    public CalculatorNegateLongClickListener(CalculatorActivity calculatorActivity, int type) {
        this.type = type;
        this.activity = calculatorActivity;
    }
}
