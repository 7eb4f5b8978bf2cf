/*
 * Walks the user through recovering the stored PIN by answering a saved security question. The OK
 * button drives three steps held in isQuestionShown and isVerified: it first shows the question,
 * then checks the typed answer against the stored one, and once verified it closes the dialog.
 * canSubmit is not changed here, and when false it turns OK into a plain dismiss. Every stored
 * value is read from PreferenceStore by string key.
 */
package app.dialog

import ad.admob.ToastUtils
import ad.admob.hide
import ad.admob.show
import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.DialogInputBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import app.listener.TouchListener
import utils.PreferenceStore
import utils.StringUtils

class ForgotPasswordDialog(context: Context) : BaseDialog<DialogInputBinding>(context),
    TouchListener {
    override val layoutId: Int get() {
        return R.layout.dialog_forgot_password
    }

    override fun initViews() {
    }

    override fun initData() {
        StringUtils.setTouchListener(binding.tvCancel, this)
        StringUtils.setTouchListener(binding.okButton, this)
    }

    override fun initListeners() {
    }

    var isQuestionShown = false
    var isVerified = false
    var canSubmit = true

    /**
     * Restores the first-step view: the forgot-password title and explanation, with the answer
     * field hidden.
     */
    fun resetView() {
        binding.titleText.text =
            context.resources.getString(R.string.text_forgot_password)
        binding.contentText.text =
            context.resources.getString(R.string.text_forgot_password_content)
        binding.edtAnswer.hide()
    }

    /**
     * With no stored question, both true and false end in resetView and isQuestionShown keeps its
     * value, so the next OK press tries again.
     */
    fun showQuestion(showQuestion: Boolean) {
        val question = PreferenceStore.getString("KEY_QUESTION", "")
        if (!StringUtils.isEmpty(question)) {
            isQuestionShown = showQuestion
            if (showQuestion) {
                binding.titleText.text =
                    context.resources.getString(R.string.text_forgot_password_content)
                binding.contentText.text = question
                binding.edtAnswer.show()
            } else {
                resetView()
            }
        } else {
            resetView()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?) {
        val id = v?.id
        if (id == R.id.tv_cancel) {
            dismiss()
        } else if (id == R.id.tv_ok) {
            if (canSubmit) {
                if (isVerified) {
                    dismiss()
                }
                if (isQuestionShown) {
                    val answer = PreferenceStore.getString("KEY_ANSWER_QUESTION", "")
                    if (!StringUtils.isEmpty(answer)) {
                        // The comparison is exact and case-sensitive, so "Blue" does not match a
                        // stored "blue"; when no answer is stored, the press does nothing.
                        if (binding.edtAnswer.text.toString() == answer) {
                            // From here on, cancel and the answer field are hidden, and the next
                            // OK press closes the dialog.
                            isVerified = true
                            val password = PreferenceStore.getString("KEY_PIN_PASSWORD", "")
                            binding.tvCancel.hide()
                            binding.edtAnswer.hide()
                            binding.titleText.text =
                                context.resources.getString(R.string.text_verify_success)
                            binding.contentText.text = String.format(
                                context.resources.getString(R.string.text_your_password, password)
                            )
                        } else {
                            ToastUtils.show(context.resources.getString(R.string.text_wrong_answer))
                        }
                    }
                } else {
                    // First press: shows the question, but only when one is stored.
                    showQuestion(true)
                }
            } else {
                dismiss()
            }
        }
    }
}
