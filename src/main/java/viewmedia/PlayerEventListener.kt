package viewmedia

import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.melbeto.media.vault.R
import com.melbeto.media.vault.ui.fragments.view_media.ViewMediaFragment
import ad.admob.ToastUtils

/**
 * The video player's events on the viewer screen: the progress bar shows while the video buffers,
 * and a playback failure is told to the user.
 */
class PlayerEventListener(private val fragment: ViewMediaFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        fragment.binding.progressBar.visibility =
            if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        fragment.binding.progressBar.visibility = View.GONE
        ToastUtils.show(R.string.file_error)
    }
}
