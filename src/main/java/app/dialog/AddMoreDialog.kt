/*
 * Presents a bottom sheet of five actions and turns a touch on one of them into a callback on one
 * of two LongValueListener objects. Each row is registered through StringUtils.setTouchListener,
 * and onTouch chooses the callback method from the touched view's id. The selectionMode and
 * selectedId fields decide which listener is called and with what value, so callers set them
 * before a touch happens.
 */
package app.dialog

import ad.admob.setSize as setSizeOrDefault
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import utils.StringUtils
import app.databinding.SettingsBinding2
import app.di.BaseDialog
import app.listener.TouchListener
import app.vault.callback.LongValueListener
import com.melbeto.media.vault.R

class AddMoreDialog(
    context: Context,
    private val singleListener: LongValueListener,
    private val multiListener: LongValueListener
) : BaseDialog<SettingsBinding2>(context), TouchListener {

    /** When true, clicks go to [multiListener] with [selectedId]. */
    var selectionMode = false
    /**
     * Read only in selection mode; the single listener always receives -1 instead.
     */
    var selectedId = -1L

    override val layoutId: Int get() {
        return R.layout.dialog_add_more
    }

    override fun initViews() {
        // Full width and wrapped height, pinned to the bottom edge of the screen, so the dialog
        // sits like a sheet.
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initData() {
        StringUtils.setTouchListener(binding.rowFour, this)
        StringUtils.setTouchListener(binding.rowFive, this)
        StringUtils.setTouchListener(binding.rowOne, this)
        StringUtils.setTouchListener(binding.rowThree, this)
        StringUtils.setTouchListener(binding.rowTwo, this)
    }

    override fun initListeners() {
        // Each of the six icons is given the same fixed value, 72, through setSizeOrDefault.
        binding.imgImage.setSizeOrDefault(72)
        binding.imgVideo.setSizeOrDefault(72)
        binding.imgAudio.setSizeOrDefault(72)
        binding.imgDocument.setSizeOrDefault(72)
        binding.imgMessage.setSizeOrDefault(72)
        binding.imgTakePhoto.setSizeOrDefault(72)
    }

    /**
     * Example: with selectionMode false, touching the lnVideo view calls
     * singleListener.onTimestamp(-1); with selectionMode true and selectedId 42, it calls
     * multiListener.onTimestamp(42).
     */
    override fun onTouch(v: View?, event: MotionEvent?) {
        val id = v?.id
        when (id) {
            R.id.lnPhoto -> {
                if (!selectionMode) singleListener.onOffset(-1L) else multiListener.onOffset(
                    selectedId
                )
            }
            R.id.lnVideo -> {
                if (!selectionMode) singleListener.onTimestamp(-1L) else multiListener.onTimestamp(
                    selectedId
                )
            }
            R.id.lnAudio -> {
                if (!selectionMode) singleListener.onDuration(-1L) else multiListener.onDuration(
                    selectedId
                )
            }
            R.id.lnDocument -> {
                if (!selectionMode) singleListener.onEndTime(-1L) else multiListener.onEndTime(
                    selectedId
                )
            }
            R.id.lnCamera -> {
                if (!selectionMode) singleListener.onStartTime(-1L) else multiListener.onStartTime(
                    selectedId
                )
            }
        }
        // Runs after every touch, even one whose id matches no case, so the sheet closes as soon
        // as any registered row is touched.
        dismiss()
    }
}
