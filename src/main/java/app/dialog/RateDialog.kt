/*
 * Rating dialog that sizes its images and routes touches on the close and rate views to onTouch.
 * On rating, low scores go to a feedback e-mail and high scores go to the app's store page. Both
 * sizing calls go through the same imported setSize, once under an alias. The dialog is dismissed
 * before either follow-up starts.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.databinding.RateDialogBaseBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import ad.admob.setSize
import ad.admob.setSize as setSizeOrDefault
import app.listener.TouchListener
import utils.PreferenceStore
import app.utils.openAppPage
import app.utils.setTouchListener

class RateDialog(context: Context) :
    BaseDialog<RateDialogBaseBinding>(context), TouchListener {
    override val layoutId: Int
        get() = R.layout.dialog_rate

    override fun initViews() {

    }

    override fun initListeners() {
        binding.ivClose.setSizeOrDefault(width = 64)
        binding.ivRate.setSize(width = 604, height = 365)
    }

    override fun initData() {
        binding.ivClose.setTouchListener(this)
        binding.tvRateUs.setTouchListener(this)
    }

    /**
     * Reacts to touches by view id; any other id falls to the empty branch and is ignored.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.iv_close -> {
                this.dismiss()
            }
            // The threshold is strict: a rating of 3.5 goes to feedback, while 4.0 goes to the
            // store page.
            R.id.tv_rate_us -> {
                this.dismiss()

                // Low ratings go to a feedback e-mail, high ones to the store page
                if(binding.scaleRatingBar.rating < 4.0f) {
                    // The feedback body pattern is filled with the app name, and the result is
                    // used as the mail subject.
                    val bodyPattern: String =
                        context.getString(R.string.email_feedback_body)
                    val subject: String = String.format(
                        bodyPattern,
                        context.getString(R.string.app_name)
                    )
                    // The intent is pinned to one package; if that app is absent, the pin is
                    // dropped and a chooser of other mail apps is offered instead.
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("feedback@app.example")
                        )
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            subject
                        )
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "")
                        // The e-mail MIME type lets mail apps match the intent.
                        shareIntent.type = "message/rfc822"
                        shareIntent.setPackage("com.google.android.gm")
                        try {
                            context.startActivity(shareIntent)
                        } catch (e: android.content.ActivityNotFoundException) {
                            shareIntent.setPackage(null)
                            context.startActivity(Intent.createChooser(shareIntent, null))
                        }
                    } catch (e: java.lang.Exception) {
                        // Any other failure while building or starting the intent is only printed,
                        // and the dialog stays closed.
                        e.printStackTrace()
                    }
                }
                else{
                    // Records that the user went on to rate; only the high-rating path sets this
                    // flag.
                    PreferenceStore.putBoolean("IS_SUBMIT_RATE", true)
                    context.openAppPage(context.packageName)
                }
            }
            else -> {}
        }
    }
}
