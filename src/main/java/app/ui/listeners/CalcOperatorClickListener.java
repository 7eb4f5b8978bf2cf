/*
 * Sends the plus key (type 0) or the percent key (any other type) to the activity's
 * CalculatorController. A press does nothing until the activity reports a password, and the haptic
 * tap only follows a press that reached the controller.
 */
package app.ui.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;

import calculator.CalculatorController;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;

public final class CalcOperatorClickListener implements View.OnClickListener {
   /**
    * 0 means plus, and every other value means percent.
    */
   public final int type;
   public final CalculatorActivity activity;

   public CalcOperatorClickListener(CalculatorActivity calculatorActivity, int type) {
      this.type = type;
      this.activity = calculatorActivity;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            CalculatorActivity activity = this.activity;
            // Without a password the press is dropped, with no operator and no feedback.
            if (activity.hasPassword()) {
               CalculatorController calc = activity.calc;
               calc.handleOperator("plus");
               if (activity.hapticFeedbackEnabled) {
                  view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
               }
            }
            return;
         }
         default: {
            CalculatorActivity activity = this.activity;
            if (activity.hasPassword()) {
               CalculatorController calc = activity.calc;
               calc.handleOperator("percent");
               if (activity.hapticFeedbackEnabled) {
                  view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
               }
            }
            return;
         }
      }
   }
}
