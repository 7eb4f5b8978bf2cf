/*
 * Shows one media file in an image view, using Glide with a fit-center transform, and wires its
 * two buttons to listener objects that receive this fragment. onCreate turns the navigation
 * argument path into the lateinit media File, so it must run before setupViews reads it.
 */
package com.melbeto.media.vault.ui.fragments.camera

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import camera.GalleryFragmentArgs
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.ChooseDialogBinding
import dialog.ConfirmClickListener
import java.io.File
import app.ui.listeners.ActionClickListener

class GalleryFragment : BaseFragment<ChooseDialogBinding>() {

    lateinit var media: File
    private val navArgs by navArgs<GalleryFragmentArgs>()


    override fun getLayoutResId(): Int {
        return R.layout.fragment_gallery
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes without onCreate running again, so
        // media keeps the File built from the first arguments.
        retainInstance = true
        media = File(navArgs.mediaPath)
    }

    override fun setupViews() {
        // A missing file disables only the yes button, while the image load and the no button
        // still run.
        if (!media.exists()) {
            mBinding.yesButton.isEnabled = false
        }
        // The shared request options are created once and reused
        Glide.with(mBinding.photoImage)
            .load(media)
            .apply(RequestOptions.fitCenterTransform())
            .into(mBinding.photoImage)
        mBinding.noButton.setOnClickListener(ActionClickListener(this))
        mBinding.yesButton.setOnClickListener(ConfirmClickListener(this))
    }

    override fun initListeners() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
