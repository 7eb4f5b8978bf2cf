/*
 * Collects a security question and its answer and saves both to PreferenceStore under KEY_QUESTION
 * and KEY_ANSWER_QUESTION. initViews picks one of two modes: a KEY_ANSWER_QUESTION extra means
 * editing an existing pair with back allowed, and no extra means first-run setup, where an already
 * stored answer sends the user straight to MainActivity. One QuestionAdapter, built in initViews,
 * fills every popup opened from the more-question icon. Picking an item sets the question label,
 * shows or hides the custom field and dismisses the current popup. Taps on back, more-question and
 * OK all arrive through onTouch.
 */
package com.melbeto.media.vault.ui.activities

import adapters.QuestionAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity
import ad.admob.ToastUtils
import ad.admob.hide
import ad.admob.setSize as setSizeOrDefault
import ad.admob.show
import app.databinding.QuestionListBinding
import app.databinding.SecurityQuestionBindingBase
import app.listener.TouchListener
import utils.PreferenceStore
import utils.StringUtils

class RemindQuestionActivity : BaseActivity<SecurityQuestionBindingBase>() , TouchListener {

    /**
     * Built once in initViews and attached to each new popup list, so its click callback dismisses
     * whichever popup popupWindow holds at that moment.
     */
    var adapter: QuestionAdapter? = null

    /**
     * Popup hiển thị danh sách câu hỏi
     */
    var popupWindow: PopupWindow? = null

    /**
     * Holds the stored answer or the one passed in for editing. When it is empty the screen is in
     * setup mode, which changes how OK and back behave.
     */
    var answerQuestion: String = ""

    /**
     * Câu hỏi được chọn
     */
    var question: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_remind_question
    }

    override fun resizeViews() {
        binding.ivBack.setSizeOrDefault(64)
        binding.ivMoreQuestion.setSizeOrDefault(64)
    }

    override fun initViews() {
        val questions = resources.getStringArray(R.array.list_question)
        adapter = QuestionAdapter { item, position ->
            // The last entry lets the user type a custom question
            if (position == questions.size - 1) binding.edtCustomQuestion.show()
            else binding.edtCustomQuestion.hide()
            binding.tvQuestion.text = item
            popupWindow?.dismiss()
        }
        adapter!!.items = questions
        adapter!!.refresh()
        binding.tvQuestion.text = questions[0]
        // Read before the intent check so that setup mode can tell whether an answer was already
        // stored on an earlier run.
        answerQuestion = PreferenceStore.getString("KEY_ANSWER_QUESTION", "")

        intent?.apply {
            // Edit mode: the caller's question and answer fill the form, and the back icon is
            // shown so the user can leave without saving.
            if (hasExtra("KEY_ANSWER_QUESTION")) {
                answerQuestion = getStringExtra("KEY_ANSWER_QUESTION").toString()
                question = getStringExtra("KEY_QUESTION").toString()
                binding.edtAnswer.setText(answerQuestion)
                binding.tvQuestion.text = question
                binding.ivBack.visibility = View.VISIBLE
            } else {
                // With a stored answer and no edit extra, setup is already done, so MainActivity
                // opens and this screen finishes. The lines after this block still run on the
                // closing screen.
                if (!StringUtils.isEmpty(answerQuestion)) {
                    val intent = Intent(this@RemindQuestionActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                binding.edtAnswer.setText("")
                binding.ivBack.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {
        StringUtils.setClickListener(binding.ivBack, this)
        StringUtils.setClickListener(binding.ivMoreQuestion, this)
        StringUtils.setClickListener(binding.tvOk, this)
    }

    /**
     * handle save item question
     */
    fun saveQuestion() {
        // Text typed in the custom question field wins while that field is shown. Otherwise the
        // item shown in okText is saved.
        if (binding.edtCustomQuestion.visibility == View.VISIBLE && !StringUtils.isEmpty(binding.edtCustomQuestion.text.toString())) {
            PreferenceStore.putString("KEY_QUESTION", binding.edtCustomQuestion.text.toString())
        } else {
            PreferenceStore.putString("KEY_QUESTION", binding.tvQuestion.text.toString())
        }
        PreferenceStore.putString(
            "KEY_ANSWER_QUESTION",
            binding.edtAnswer.text.toString()
        )
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?) {
        when (view?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_more_question -> {
                // Each tap builds a new PopupWindow and replaces the reference, so the adapter
                // callback can only dismiss the most recent popup.
                popupWindow = PopupWindow(this@RemindQuestionActivity)
                val popupBinding = QuestionListBinding.inflate(LayoutInflater.from(this@RemindQuestionActivity))
                popupBinding.questionList.run {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@RemindQuestionActivity)
                    adapter = this@RemindQuestionActivity.adapter
                }
                popupWindow?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // A focusable popup that has a background drawable is dismissed by a touch
                    // outside it. The transparent drawable adds no visible background of its own.
                    isFocusable = true
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    contentView = popupBinding.root
                    // Shifted 10 dp right and 10 dp down from the icon, converted to pixels for
                    // the screen density.
                    showAsDropDown(
                        binding.ivMoreQuestion,
                        StringUtils.dpToPx(10f, this@RemindQuestionActivity).toInt(),
                        StringUtils.dpToPx(10f, this@RemindQuestionActivity).toInt(),
                    )
                }
            }
            R.id.tv_ok -> {
                // Edit mode: saved once, back to the screen that opened it. An emptied answer is
                // refused below as in setup: without one the PIN could not be recovered.
                if (!StringUtils.isEmpty(answerQuestion) && !StringUtils.isEmpty(binding.edtAnswer.text.toString())) {
                    saveQuestion()
                    finish()
                    return
                }
                if (StringUtils.isEmpty(binding.edtAnswer.text.toString())) {
                    ToastUtils.showToast(resources.getString(R.string.text_enter_answer))
                } else {
                    saveQuestion()
                    // The first-run setup is complete once the question is saved. On a first
                    // launch the question comes before the PIN: the calculator then prepares the
                    // vault folder and asks for the PIN before the vault opens.
                    PreferenceStore.putBoolean("SHARF_FIRST_OPEN_APP", false)
                    // With no stored PIN, as on a first launch, CalculatorActivity opens next;
                    // once a PIN exists, MainActivity opens directly.
                    val next = if (StringUtils.isEmpty(PreferenceStore.getString("KEY_PIN_PASSWORD", ""))) CalculatorActivity::class.java else MainActivity::class.java
                    val intent = Intent(this@RemindQuestionActivity, next)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * In setup mode back is swallowed, so the screen cannot be left before an answer is saved.
     * super is never called, so finish() is the only exit.
     */
    override fun onBackPressed() {
        if (!StringUtils.isEmpty(answerQuestion)) {
            finish()
        }
    }
}
