// Stand-in for com.google.android.exoplayer2.Player (ExoPlayer, not served by any reachable registry): the
// player calls the app and PlayerView make, and the listener they may override.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

import com.google.android.exoplayer2.video.VideoSize;

public interface Player {
    /** Nothing to play yet, or playback failed / was cleared. */
    int STATE_IDLE = 1;
    /** Preparing the media. */
    int STATE_BUFFERING = 2;
    /** Can play at once (plays if playWhenReady). */
    int STATE_READY = 3;
    /** Played to the end. */
    int STATE_ENDED = 4;

    /** Events of a player; every method does nothing unless overridden. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onPlayerError(PlaybackException error) {}

        default void onVideoSizeChanged(VideoSize videoSize) {}
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    int getMediaItemCount();

    void clearMediaItems();

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void play();

    void pause();

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void release();
}
