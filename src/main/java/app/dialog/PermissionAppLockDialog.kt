/*
 * Asks for the permissions the app lock needs, offering an overlay row, a data row and a close
 * icon, each of which runs a caller-supplied action. Back presses and outside touches cannot
 * cancel it, and onTouch never dismisses it, so closing is left to the callbacks.
 */
package app.dialog

import ad.admob.hide
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.View
import app.databinding.PermissionOverlayBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import app.listener.TouchListener
import utils.StringUtils

class PermissionAppLockDialog(
    context: Context,
    private val onClose: () -> Unit,
    private val onOverlay: () -> Unit,
    private val onData: () -> Unit
) : BaseDialog<PermissionOverlayBinding>(context), TouchListener {

    override val layoutId: Int get() {
        return R.layout.dialog_permission_app_lock
    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Below Android 6.0 (API 23) the overlay row is hidden, leaving only the data row and
        // close icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.llPermissionOverlay.hide()
        }
    }

    override fun initData() {
        StringUtils.setTouchListener(binding.llPermissionOverlay, this)
        StringUtils.setTouchListener(binding.dataLayout, this)
        StringUtils.setTouchListener(binding.closeIcon, this)
    }

    override fun initListeners() {
    }

    /**
     * Routes by view id; a touch on any other id does nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?) {
        val id = v?.id
        when (id) {
            R.id.iv_close -> onClose()
            R.id.ll_permission_overlay -> onOverlay()
            R.id.ll_permission_data -> onData()
        }
    }
}
