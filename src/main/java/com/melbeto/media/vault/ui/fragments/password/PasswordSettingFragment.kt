/*
 * Shows a password settings screen with an image, a back icon and a change-password row. initData
 * routes touches on the back icon and the row to onTouch, which picks an action by view id.
 * iv_back navigates up, and rl_change_password opens the password change screen through a
 * navigation action. initListeners sets sizes: the image gets a fixed size, and the icons get only
 * a width through the aliased setSize import.
 */
package com.melbeto.media.vault.ui.fragments.password

import android.view.MotionEvent
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseFragment
import ad.admob.setSize
import ad.admob.setSize as setSizeOrDefault
import app.databinding.ChangePasswordBindingBase
import app.listener.TouchListener
import util.ViewUtils

class PasswordSettingFragment : BaseFragment<ChangePasswordBindingBase>(), TouchListener {

    override fun setupViews() {
        ViewUtils.loadImage(
            requireContext(),
            binding.imageView,
            R.drawable.img_password_setting
        )

    }

    override fun initData() {
        ViewUtils.setTouchListener(binding.backIcon, this)
        ViewUtils.setTouchListener(binding.changePasswordRow, this)
    }

    override fun initListeners() {
        // Both dimensions are given explicitly here, while the icons below pass only width = 64.
        binding.imageView.setSize(629, 629)
        binding.backIcon.setSizeOrDefault(width = 64)
        binding.arrowIcon.setSizeOrDefault(width = 64)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_password_setting
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    override fun onTouch(v: View?, event: MotionEvent?) {
        // A null view yields a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.iv_back -> {
                findNavController().navigateUp()
            }

            R.id.rl_change_password -> {
                // ActionOnlyNavDirections carries no arguments; the change screen reads the stored
                // PIN itself.
                val action =
                    ActionOnlyNavDirections(R.id.action_passwordSetting_to_passwordChange)
                findNavController().navigate(action)
            }
        }
    }
}
