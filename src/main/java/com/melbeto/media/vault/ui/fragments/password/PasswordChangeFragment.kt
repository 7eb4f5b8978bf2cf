/*
 * Runs a two-step PIN change. setupViews reads the stored PIN once and uses its length to size
 * both the indicator dots and the PIN pad. Each completed entry reaches onComplete. The first
 * entry must equal the stored PIN, which sets isPasswordVerified. The next completed entry is
 * saved as the new PIN, and the screen navigates up. onTouch navigates back when the touched view
 * has the id iv_back.
 */
package com.melbeto.media.vault.ui.fragments.password

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseFragment
import ad.admob.ToastUtils
import ad.admob.setSize as setSizeOrDefault
import app.databinding.PinLockBaseBinding
import app.listener.TouchListener
import com.andrognito.pinlockview.PinLockListener
import utils.PreferenceStore
import util.ViewUtils

class PasswordChangeFragment : BaseFragment<PinLockBaseBinding>(), TouchListener {

    /**
     * Set once the current PIN matches, and never reset in this class, so the completed entry
     * after that is taken as the new PIN.
     */
    var isPasswordVerified = false
    override fun setupViews() {
        // Read only here: the listener below compares against this captured value.
        val password = PreferenceStore.getString("KEY_PIN_PASSWORD", "")
        binding.indicatorDots.setPinLength(password.length)
        binding.indicatorDots.setIndicatorType(0)
        binding.pinLockView.attachIndicatorDots(binding.indicatorDots)
        // The pad length follows the stored PIN, so the new PIN has the same length (a 4-digit
        // stored PIN means a 4-digit new one).
        binding.pinLockView.setPinLength(password.length)
        binding.pinLockView.setPinLockListener(object : PinLockListener {
            override fun onPinChange(pinLength: Int, intermediatePin: String) {
              Log.e("PasswordChangeFragment", "onPinChange: $pinLength" )
            }

            override fun onComplete(pin: String) {
                Log.e("PasswordChangeFragment", "onComplete" )
                // The current PIN is checked first; the entry after that becomes the new PIN
                if (isPasswordVerified){
                    // The new PIN is stored straight away, without a second confirmation entry.
                    PreferenceStore.putString("KEY_PIN_PASSWORD", pin)
                    ToastUtils.show(requireContext().getString(R.string.text_change_password_success))
                    findNavController().navigateUp()
                } else if (pin == password) {
                    isPasswordVerified = true
                    ToastUtils.show(requireContext().getString(R.string.text_change_password_content_2))

                } else {
                    ToastUtils.show(requireContext().getString(R.string.text_current_password_wrong))
                }
                // Runs after every branch, including a wrong PIN, so the pad is empty for the next
                // attempt.
                binding.pinLockView.clearInput()
            }

            override fun onEmpty() {
                Log.e("PasswordChangeFragment", "onEmpty: " )
            }
        })
    }

    override fun initData() {
        ViewUtils.setTouchListener(binding.imageView, this)
    }

    override fun initListeners() {
        binding.imageView.setSizeOrDefault(width = 64)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_password_change
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * A null view gives a null id, which does not match, so the touch is ignored.
     */
    override fun onTouch(v: View?, event: MotionEvent?) {
        if (v?.id == R.id.iv_back) {
            findNavController().navigateUp()
        }
    }
}
