/*
 * Long-press handler whose type chooses the action. Type 0 copies via copyToClipboard(true) and
 * returns that result as the consumed flag. Any other type clears the calculator through its
 * controller and always consumes the press.
 */
package app.ui.listeners;

import android.view.View;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;

import calculator.CalculatorController;

public final class CalculatorClearLongClickListener implements View.OnLongClickListener {

    /**
     * 0 selects copy; any other value selects clear.
     */
    public final int type;
    public final CalculatorActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0: {
                CalculatorActivity calculatorActivity = this.activity;
                return calculatorActivity.copyToClipboard(true);
            }
            default:
                CalculatorActivity calculatorActivity = this.activity;
                CalculatorController calculatorController = calculatorActivity.calc;
                calculatorController.clear();
                // Returning true consumes the long press, so Android does not also fire a normal
                // click.
                return true;
        }
    }

    public CalculatorClearLongClickListener(CalculatorActivity calculatorActivity, int type) {
        this.type = type;
        this.activity = calculatorActivity;
    }
}
