/*
 * Handles three calculator keys, chosen by type. Type 0 finishes a calculation and also serves as
 * the PIN entry, type 1 sends multiply, and any other type sends root. On type 0 the digits shown
 * in tvResult, with commas removed, are checked against the PIN stored in PreferenceStore. With no
 * PIN yet they start or confirm a new one, and a match opens RemindQuestionActivity. A miss either
 * offers recovery or falls through to a plain calculation. State carried between presses lives on
 * the activity (currentInput holds the first PIN entry) and on its CalculatorController.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.ui.activities.CalculatorActivity;
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity;
import com.melbeto.media.vault.ui.activities.ResetCalculatorAction;

import app.databinding.DialogInputBinding;
import app.databinding.KeypadBinding;
import app.databinding.MessageDialogBindingBase;
import app.dialog.ForgotPasswordDialog;
import app.dialog.SetPasswordDialog;

import ad.admob.ToastUtils;

import calculator.CalculatorController;
import utils.PreferenceStore;
import utils.StringUtils;
import viewutils.TextViewUtilsKt;

import java.util.Objects;

public final class CalculatorButtonClickListener implements View.OnClickListener {

    public final int type;
    public final CalculatorActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CalculatorActivity calculatorActivity = this.activity;
                // The saved question is read up front and is used only to decide whether the
                // recovery question can be offered.
                String savedQuestion = PreferenceStore.getString("KEY_QUESTION", "");
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(calculatorActivity);
                String savedPassword = PreferenceStore.getString("KEY_PIN_PASSWORD", "");
                TextView textView = ((KeypadBinding) calculatorActivity.getBinding()).tvResult;
                String text = TextViewUtilsKt.textValue(textView);
                // Commas are display grouping marks, so "1,234" is compared as "1234".
                String digits = text.replace(",", "");
                if (StringUtils.isNullOrEmpty(savedPassword)) {
                    int length = digits.length();
                    // a new PIN must have 4 to 8 digits
                    boolean validLength = false;
                    // Lengths 4 through 8 pass; for example, "123" or "123456789" shows the
                    // enter-digit toast instead.
                    if (4 <= length && length < 9) {
                        validLength = true;
                    }
                    if (validLength) {
                        // The first valid entry is only remembered, and the confirm dialog asks
                        // for it again; the second press then lands in the next branch.
                        if (StringUtils.isNullOrEmpty(calculatorActivity.currentInput)) {
                            calculatorActivity.currentInput = digits;
                            SetPasswordDialog setPasswordDialog = new SetPasswordDialog(calculatorActivity, new ResetCalculatorAction(calculatorActivity));
                            ((MessageDialogBindingBase) setPasswordDialog.getBinding()).titleText.setText(setPasswordDialog.getContext().getResources().getString(R.string.text_confirm_password));
                            ((MessageDialogBindingBase) setPasswordDialog.getBinding()).contentText.setText(setPasswordDialog.getContext().getResources().getString(R.string.text_confirm_password_content));
                            setPasswordDialog.show();
                        } else if (Objects.equals(calculatorActivity.currentInput, digits)) {
                            // A matching second entry becomes the stored PIN, and finish removes
                            // the setup screen from the back stack.
                            PreferenceStore.putString("KEY_PIN_PASSWORD", digits);
                            calculatorActivity.startActivity(new Intent(calculatorActivity, RemindQuestionActivity.class));
                            calculatorActivity.finish();
                        } else {
                            // On a mismatch currentInput is kept, so the next attempt is still
                            // compared with the first entry.
                            ToastUtils.show((int) R.string.text_password_wrong);
                        }
                    } else {
                        ToastUtils.show((int) R.string.text_enter_digit);
                    }
                } else if (Objects.equals(savedPassword, digits)) {
                    calculatorActivity.startActivity(new Intent(calculatorActivity, RemindQuestionActivity.class));
                    calculatorActivity.finish();
                } else if (StringUtils.isNullOrEmpty(PreferenceStore.getString("KEY_ANSWER_QUESTION", ""))) {
                    // A wrong PIN with no saved answer opens the forgot dialog with submit
                    // disabled and the answer field hidden, since there is nothing to check an
                    // answer against.
                    forgotPasswordDialog.setCanSubmit(false);
                    ((DialogInputBinding) forgotPasswordDialog.getBinding()).titleText.setText(forgotPasswordDialog.getContext().getResources().getString(R.string.text_forgot_password));
                    ((DialogInputBinding) forgotPasswordDialog.getBinding()).contentText.setText(forgotPasswordDialog.getContext().getResources().getString(R.string.text_forgot_password_no_question));
                    View editText = ((DialogInputBinding) forgotPasswordDialog.getBinding()).edtAnswer;
                    editText.setVisibility(View.GONE);
                    forgotPasswordDialog.show();
                } else if (!StringUtils.isNullOrEmpty(savedQuestion) && Objects.equals(digits, "11223344")) {
                    forgotPasswordDialog.showQuestion(false);
                    forgotPasswordDialog.show();
                } else {
                    // Any other wrong entry behaves as a normal evaluation, so the keypad keeps
                    // working as a calculator.
                    CalculatorController calculatorController = calculatorActivity.calc;
                    boolean keepDigit = false;
                    // If the last input was already an evaluation, compute runs again before
                    // anything else.
                    if (Objects.equals(calculatorController.lastInput, "equals")) {
                        calculatorController.compute();
                    }
                    if (Objects.equals(calculatorController.lastInput, "digit") || Objects.equals(calculatorController.lastInput, "decimal")) {
                        // A pending typed number is parsed into value before computing.
                        calculatorController.value = calculatorController.parseInput();
                        calculatorController.compute();
                        // When the last operator was divide or percent and value is 0.0 after
                        // compute, lastInput is set back to "digit" instead of "equals", so the
                        // next press takes this path again rather than the repeat path above.
                        if ((Objects.equals(calculatorController.lastOperator, "divide") || Objects.equals(calculatorController.lastOperator, "percent")) && calculatorController.value == 0.0d) {
                            keepDigit = true;
                        }
                        if (keepDigit) {
                            calculatorController.lastInput = "digit";
                        } else {
                            calculatorController.lastInput = "equals";
                        }
                    }
                    if (calculatorActivity.hapticFeedbackEnabled) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
                return;
            }
            case 1: {
                CalculatorActivity calculatorActivity = this.activity;
                // As with the divide key, multiply and root are ignored until a PIN exists.
                if (calculatorActivity.hasPassword()) {
                    CalculatorController calculatorController = calculatorActivity.calc;
                    calculatorController.handleOperator("multiply");
                    if (calculatorActivity.hapticFeedbackEnabled) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
                return;
            }
            default: {
                CalculatorActivity calculatorActivity = this.activity;
                if (calculatorActivity.hasPassword()) {
                    CalculatorController calculatorController = calculatorActivity.calc;
                    calculatorController.handleOperator("root");
                    if (calculatorActivity.hapticFeedbackEnabled) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
                return;
            }
        }
    }

    public CalculatorButtonClickListener(CalculatorActivity calculatorActivity, int type) {
        this.type = type;
        this.activity = calculatorActivity;
    }
}
