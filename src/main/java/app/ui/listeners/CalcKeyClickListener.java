/*
 * Turns calculator key presses into edits of the shared CalculatorController held by the activity.
 * Each instance is built for one key group: digit and decimal keys (type 0), minus (1), power (2),
 * or delete-last-character (any other type). The digit and delete paths change the controller's
 * expression, lastInput and previousInput strings directly, then ask the controller to redraw. The
 * minus and power paths only act once the activity reports a password. Every path that acts also
 * gives a virtual-key haptic tap when the activity has that setting enabled.
 */
package app.ui.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;

import calculator.CalculatorController;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.ui.activities.CalculatorActivity;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class CalcKeyClickListener implements View.OnClickListener {
   /**
    * Selects the key group. Values other than 0, 1 and 2 all fall through to delete.
    */
   public final int type;
   public final CalculatorActivity activity;

   public CalcKeyClickListener(CalculatorActivity calculatorActivity, int type) {
      this.type = type;
      this.activity = calculatorActivity;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      int type = this.type;
      Character character = null;
      // Default lastInput for the delete path, kept when the new last character is a decimal
      // point.
      String inputType = "decimal";
      // Used by the delete path when removing a character would leave nothing. For example,
      // deleting from "5" yields "0".
      String result = "0";
      CharSequence remaining = "";
      switch (type) {
         case 0: {
            CalculatorActivity activity = this.activity;
            CalculatorController calc = activity.calc;
            int id = view.getId();
            // A previous "NaN" result is cleared before any digit is added.
            if (Objects.equals(calc.expression, "NaN")) {
               calc.expression = "";
            }
            // Remembers that this key follows "=", so the decimal branch below can start a new
            // number.
            if (Objects.equals(calc.lastInput, "equals")) {
               calc.previousInput = "equals";
            }
            calc.lastInput = "digit";
            switch (id) {
               case R.id.btn_0: {
                  // Last number typed, without sign and thousands separators
                  String plain = StringsKt.replace(StringsKt.trim(calc.expression, '-'), ",", "", false);
                  // lastIndexOfAny returns -1 when no operator string occurs, so substring(0)
                  // takes the whole text. For "12", the last number is "12".
                  String lastNumber = plain.substring(StringsKt.lastIndexOfAny(plain, calc.operators, StringsKt.getLastIndex(plain), false) + 1);
                  // Avoid leading zeros
                  if (Objects.equals(lastNumber, "0") && !StringsKt.contains(lastNumber, ".", false)) {
                     break;
                  }
                  calc.appendDigit(0);
                  break;
               }
               case R.id.btn_1:
                  calc.appendDigit(1);
                  break;
               case R.id.btn_2:
                  calc.appendDigit(2);
                  break;
               case R.id.btn_3:
                  calc.appendDigit(3);
                  break;
               case R.id.btn_4:
                  calc.appendDigit(4);
                  break;
               case R.id.btn_5:
                  calc.appendDigit(5);
                  break;
               case R.id.btn_6:
                  calc.appendDigit(6);
                  break;
               case R.id.btn_7:
                  calc.appendDigit(7);
                  break;
               case R.id.btn_8:
                  calc.appendDigit(8);
                  break;
               case R.id.btn_9:
                  calc.appendDigit(9);
                  break;
               case R.id.btn_decimal: {
                  // After "=" a point starts a new number, as a digit does.
                  if (Objects.equals(calc.previousInput, "equals")) {
                     calc.expression = "";
                     calc.previousInput = "";
                  }
                  String plain = StringsKt.replace(StringsKt.trim(calc.expression, '-'), ",", "", false);
                  String lastNumber = plain.substring(StringsKt.lastIndexOfAny(plain, calc.operators, StringsKt.getLastIndex(plain), false) + 1);
                  // Only one decimal point per number
                  if (!StringsKt.contains(lastNumber, ".", false)) {
                     // A lone "0" with no operator in the expression becomes "0."; an empty last
                     // number, as after an operator, gets "0." appended, and any other number gets
                     // "." appended.
                     if (Objects.equals(lastNumber, "0") && !new Regex(calc.operatorRegex).containsMatchIn(plain)) {
                        calc.expression = "0.";
                     } else if (Objects.equals(lastNumber, "")) {
                        calc.expression = calc.expression + "0.";
                     } else {
                        calc.expression = calc.expression + ".";
                     }
                  }
                  // Set even when the number already had a point and nothing was appended.
                  calc.lastInput = "decimal";
                  calc.updateDisplay(calc.expression);
                  break;
               }
               default:
                  break;
            }
            if (activity.hapticFeedbackEnabled) {
               view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            return;
         }
         case 1: {
            CalculatorActivity activity = this.activity;
            // Minus and power are ignored until a password exists, and no haptic tap is given in
            // that case.
            if (activity.hasPassword()) {
               CalculatorController calc = activity.calc;
               calc.handleOperator("minus");
               if (activity.hapticFeedbackEnabled) {
                  view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
               }
            }
            return;
         }
         case 2: {
            CalculatorActivity activity = this.activity;
            if (activity.hasPassword()) {
               CalculatorController calc = activity.calc;
               calc.handleOperator("power");
               if (activity.hapticFeedbackEnabled) {
                  view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
               }
            }
            return;
         }
         default: {
            // Delete the last character
            CalculatorActivity activity = this.activity;
            CalculatorController calc = activity.calc;
            String expression = calc.expression;
            // The character about to be removed, compared below against the operator strings.
            String lastChar = String.valueOf(expression.length() != 0
                  ? Character.valueOf(expression.charAt(expression.length() - 1)) : character);
            // dropLast on an empty expression returns "", so the delete path then leaves result at
            // "0".
            String trimmed = StringsKt.dropLast(calc.expression, 1);
            if (!Objects.equals(trimmed, "")) {
               // Removing an operator, or deleting right after "=", clears the after-equals
               // marker, so the next decimal point does not wipe the expression.
               if (calc.operators.contains(lastChar) || Objects.equals(calc.lastInput, "equals")) {
                  calc.previousInput = "";
               }
               String newLast = String.valueOf(StringsKt.last(trimmed));
               // The character that is now last sets lastInput: an operator gives "clear", a point
               // keeps "decimal", and anything else gives "digit".
               if (calc.operators.contains(newLast)) {
                  inputType = "clear";
               } else if (!Objects.equals(newLast, ".")) {
                  inputType = "digit";
               }
               calc.lastInput = inputType;
               result = trimmed;
            }
            // Strip trailing thousands separators
            char[] separators = {','};
            int index = result.length() - 1;
            if (index >= 0) {
               while (true) {
                  int next = index - 1;
                  if (!ArraysKt.contains(separators, result.charAt(index))) {
                     remaining = result.subSequence(0, index + 1);
                     break;
                  }
                  if (next < 0) {
                     break;
                  }
                  index = next;
               }
            }
            calc.expression = remaining.toString();
            // compute runs on the shortened expression before the display is redrawn with it.
            calc.compute();
            calc.updateDisplay(calc.expression);
            if (activity.hapticFeedbackEnabled) {
               view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            return;
         }
      }
   }
}
