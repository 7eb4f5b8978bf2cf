/*
 * Shows one hidden media item from the navigation arguments by decrypting it to a cache file off
 * the main thread, then displaying it as a zoomable photo or playing it as a video in ExoPlayer.
 * initViews picks the mode from the item's type and records it in isVideo, which onResume, onPause
 * and onDestroy check before touching the player. The back, share and full-screen buttons all send
 * their touches to onTouch, which branches on the view id. filePath is the shared state between
 * decryption and sharing.
 */
package com.melbeto.media.vault.ui.fragments.view_media

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseFragment
import com.melbeto.media.vault.domain.entity.TypeFile
import com.melbeto.media.vault.models.HiddenFileModel
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import app.databinding.PreviewBinding
import ad.admob.setSize as resizeSize
import app.utils.setTouchListener as onTouch
import app.listener.TouchListener
import crypto.CryptoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.shareFile
import viewmedia.PlayerEventListener
import viewmedia.ViewMediaFragmentArgs
import java.io.File

class ViewMediaFragment : BaseFragment<PreviewBinding>(), TouchListener {
    /**
     * Assigned only in the video branch of initViews, so any access for a photo would throw; every
     * lifecycle use is guarded by isVideo.
     */
    lateinit var exoPlayer: ExoPlayer
    /**
     * Starts false and is flipped in onTouch after each orientation change, so it always reflects
     * the icon and orientation last applied.
     */
    var isFullScreen: Boolean = false
    var hiddenFile: HiddenFileModel? = null
    var isVideo: Boolean = false
    val navArgs by navArgs<ViewMediaFragmentArgs>()
    /**
     * Holds the decrypted cache path once decryptToCache returns; sharing reads whatever it holds
     * at that moment.
     */
    var filePath: String = ""
    val logTag = "ViewVideo"

    override fun initViews() {
        hiddenFile = navArgs.data
        hiddenFile?.let {
            binding.tvName.text = it.name
            if (it.typeFile == TypeFile.TYPE_PHOTO) {
                isVideo = false
                binding.playerView.visibility = View.GONE
                binding.videoLayout.visibility = View.GONE
                lifecycleScope.launch(Dispatchers.Main) {
                    // Decryption runs on Dispatchers.IO, and the coroutine resumes on Main before
                    // the image view is touched.
                    filePath = withContext(Dispatchers.IO) { CryptoUtils.decryptToCache(requireContext(), hiddenFile!!) }
                    // Makes the view rotate the image according to its EXIF orientation tag rather
                    // than the raw pixel layout.
                    binding.photoView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                    binding.photoView.setImage(ImageSource.uri(filePath))
                }
            } else {
                isVideo = true
                binding.photoView.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                binding.videoLayout.visibility = View.VISIBLE
                // Full-screen window flags are set only for video and are cleared again in
                // onDestroy under the same isVideo check.
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // The player is built and attached before decryption starts, so the view exists
                // with no media until the file is ready.
                exoPlayer = ExoPlayer.Builder(requireContext()).build()
                binding.playerView.player = exoPlayer
                exoPlayer.addListener(PlayerEventListener(this))
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast(getString(R.string.text_encrypting))
                    filePath = withContext(Dispatchers.IO) { CryptoUtils.decryptToCache(requireContext(), hiddenFile!!) }
                    hideLoading()

                    hiddenFile!!.apply {
                        Log.i(logTag, "playVideo: $encryptPath")

                        // Any exception while building or preparing the media item is logged and
                        // not rethrown, so the screen stays open without playback.
                        try {

                            val mediaItem: MediaItem =
                                MediaItem.fromUri(Uri.fromFile(File(filePath)))
                            exoPlayer.setMediaItem(mediaItem)
                            exoPlayer.prepare()
                            // Playback begins as soon as the player reaches the ready state after
                            // prepare.
                            exoPlayer.setPlayWhenReady(true)
                        } catch (pe: Exception) {
                            Log.i(logTag, "playVideo: exception ")
                            pe.printStackTrace()

                        }
                    }
                }
            }
        } ?: kotlin.run {
            // With no item in the arguments, the screen removes itself from the back stack instead
            // of showing anything.
            findNavController().popBackStack()
            return@initViews
        }
    }

    override fun initData() {
        // The !! means a player layout without this button fails here with a NullPointerException
        // rather than silently skipping the listener.
        binding.playerView.findViewById<ImageView>(R.id.btnFullScreen)!!
            .onTouch(this)
        binding.imgBack.onTouch(this)
        binding.imgShare.onTouch(this)
    }

    override fun initListeners() {
        binding.apply {
            imgBack.resizeSize(64)
            imgShare.resizeSize(64)
            // Looks up the full-screen button through the fragment's root view, while the
            // following lookups go through playerView.
            view!!.findViewById<ImageView>(R.id.btnFullScreen)!!
                .resizeSize(64)
            playerView.apply {
                // Play and pause controls get the larger size value; seek buttons share the
                // smaller one used for the toolbar icons.
                findViewById<ImageView>(R.id.exo_pause)!!
                    .resizeSize(132)
                findViewById<ImageView>(R.id.exo_play)!!
                    .resizeSize(132)
                findViewById<ImageView>(R.id.exo_ffwd)!!
                    .resizeSize(64)
                findViewById<ImageView>(R.id.exo_rew)!!
                    .resizeSize(64)
            }
        }
    }

    /**
     * Only stops advancing playback; the loaded media stays, so onResume can continue from the
     * same position.
     */
    fun pausePlayer() {
        exoPlayer.setPlayWhenReady(false)
    }

    override fun onDestroy() {
        if (isVideo) {
            pausePlayer()
            // Media items are cleared only when present, then release frees the player, which must
            // not be used afterwards.
            if (exoPlayer.mediaItemCount > 0) {
                exoPlayer.clearMediaItems()
            }
            exoPlayer.release()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onDestroy()
    }

    /**
     * Resume and pause tie playback to the fragment being in the foreground, again only when a
     * player exists.
     */
    override fun onResume() {
        super.onResume()
        if (isVideo) {
            exoPlayer.setPlayWhenReady(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isVideo) {
            pausePlayer()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_view_media
    }

    /**
     * Dispatches by view id; a null view or an unknown id matches no branch and does nothing.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?) {
        when (view?.id) {
            R.id.btnFullScreen -> {
                // When already full screen, restores the enter icon and lets the system pick
                // orientation; otherwise shows the exit icon and forces landscape.
                if (isFullScreen) {
                    binding.playerView.findViewById<ImageView>(R.id.btnFullScreen)!!
                        .setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_fullscreen, null))
                    requireActivity().requestedOrientation =
                        SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    binding.playerView.findViewById<ImageView>(R.id.btnFullScreen)!!
                        .setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_fullscreen_exit, null))
                    requireActivity().requestedOrientation =
                        SCREEN_ORIENTATION_LANDSCAPE
                }
                isFullScreen = !isFullScreen
            }
            R.id.imgBack -> {
                findNavController().popBackStack()
            }
            R.id.imgShare -> {
                hiddenFile?.let {
                    // Both branches share the same decrypted file in the same way, regardless of
                    // media type.
                    if (it.typeFile == TypeFile.TYPE_PHOTO) {
                        File(filePath).shareFile(requireContext())
                    } else {
                        File(filePath).shareFile(requireContext())
                    }
                }
            }

        }
    }
}
