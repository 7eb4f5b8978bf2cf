/*
 * Fills a read-only panel with the properties of a HiddenFileModel: name, formatted size, an
 * optional duration, the added and created times, and the encrypted and original paths. The file
 * must be assigned before the dialog is created for initViews to show it, or showDetails can be
 * called later to refresh the text. Durations become an h:mm:ss-style string and timestamps become
 * 12-hour local date strings; the close button only dismisses.
 */
package app.dialog

import ad.admob.show
import android.content.Context
import android.text.format.Formatter
import app.databinding.DetailFileBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DetailDialog(context: Context) : BaseDialog<DetailFileBinding>(context) {

    var file: HiddenFileModel? = null

    override val layoutId: Int get() {
        return R.layout.dialog_detail_file
    }

    override fun initViews() {
        file?.let {
            showDetails()
        }
    }

    override fun initData() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    fun showDetails() {
        file?.let {
            binding.apply {
                nameText.text = context.getString(R.string.text_name_file, it.name)
                sizeText.text =
                    context.getString(
                        R.string.text_size_file,
                        Formatter.formatFileSize(context, it.size)
                    )
                // The duration row is only made visible here, for positive durations; other files
                // leave it as the layout defines it.
                if (it.duration > 0) {
                    txtDurationFile.show()
                    val duration = it.duration
                    // Duration in milliseconds shown as mm:ss, prefixed with hours when present
                    val durationString = if (duration == 0) {
                        "0"
                    } else {
                        // Example: 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5
                        // seconds, giving mm:ss 02:05 and the final text 1:02:05.
                        val totalSeconds = duration / 1000
                        val hours = totalSeconds / 3600
                        val minutes = totalSeconds % 3600 / 60
                        val seconds = totalSeconds % 60
                        // Each part is padded to two digits: 45 seconds with no minutes gives
                        // 00:45, and 12 minutes 34 seconds gives 12:34. Minutes stay below 60
                        // because whole hours are taken out first.
                        val mmss = if (minutes < 10L && seconds < 10L) {
                            "0$minutes:0$seconds"
                        } else if (minutes >= 10L) {
                            if (seconds < 10L) "$minutes:0$seconds" else "$minutes:$seconds"
                        } else {
                            "0$minutes:$seconds"
                        }
                        if (hours > 0) "$hours:$mmss" else mmss
                    }
                    txtDurationFile.text = context.getString(
                        R.string.text_duration_file,
                        durationString
                    )
                }
                // Times with 10 digits are in seconds, others in milliseconds
                val addedTime = it.addedTime
                // The pattern uses a 12-hour clock with an AM/PM marker and formats in the
                // device's default time zone and locale.
                val addedFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a")
                addedFormat.timeZone = TimeZone.getDefault()
                // The Date only serves as a holder: its current time is overwritten below, so only
                // the stored timestamp reaches the formatter.
                val addedDate = Date()
                if (addedTime.toString().length == 10) {
                    addedDate.time = addedTime * 1000
                } else {
                    addedDate.time = addedTime
                }
                addedText.text = context.getString(
                    R.string.text_added_time_file,
                    addedFormat.format(addedDate)
                )
                val createdTime = it.createdTime
                val createdFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a")
                createdFormat.timeZone = TimeZone.getDefault()
                val createdDate = Date()
                // Same digit-count test as for the added time, applied on its own, so the two
                // values may be in different units.
                if (createdTime.toString().length == 10) {
                    createdDate.time = createdTime * 1000
                } else {
                    createdDate.time = createdTime
                }
                createdText.text = context.getString(
                    R.string.text_created_time_file,
                    createdFormat.format(createdDate)
                )
                encryptPathText.text =
                    context.getString(R.string.text_path_file, it.encryptPath)
                originPathText.text =
                    context.getString(R.string.text_path_origin, it.originalPath)
            }
        }
    }

    override fun initListeners() {
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
