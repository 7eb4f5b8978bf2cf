// Part of the stand-in for com.google.android.exoplayer2.ExoPlayer (ExoPlayer, not served by any reachable
// registry): one media item played with the platform's android.media.MediaPlayer. States follow Player's
// (IDLE -> BUFFERING while preparing -> READY -> ENDED); it plays while READY and playWhenReady. A source that
// cannot be opened or played does not throw: the player goes back to IDLE and listeners get onPlayerError.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ExoPlayerImpl implements ExoPlayer {
    private final Context context;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

        @Override public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private int playbackState = STATE_IDLE;

    ExoPlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        // Replacing the item always frees the MediaPlayer and returns to IDLE, so prepare() must
        // be called again, whereas ExoPlayer keeps a prepared player prepared and buffers the new
        // item.
        stopMediaPlayer();
        mediaItems.clear();
        mediaItems.add(mediaItem);
    }

    @Override
    public int getMediaItemCount() {
        return mediaItems.size();
    }

    @Override
    public void clearMediaItems() {
        stopMediaPlayer();
        mediaItems.clear();
    }

    @Override
    public void prepare() {
        // With no media item the player stays IDLE here, where ExoPlayer would move to ENDED.
        if (mediaItems.isEmpty() || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setPlaybackState(STATE_READY);
            updatePlaying();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setPlaybackState(STATE_ENDED);
            updatePlaying();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new PlaybackException("MediaPlayer error " + what + " (" + extra + ")", null,
                    PlaybackException.ERROR_CODE_UNSPECIFIED));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (Listener listener : listeners) {
                listener.onVideoSizeChanged(new VideoSize(width, height));
            }
        });
        try {
            mediaPlayer.setDataSource(context, mediaItems.get(0).uri);
            if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            setPlaybackState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new PlaybackException("Cannot open " + mediaItems.get(0).uri, e,
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /** Moves to the position (kept within the media); after the end, playback can start again. */
    @Override
    public void seekTo(long positionMs) {
        // A seek before preparation is dropped, and getCurrentPosition reports 0 until then,
        // whereas ExoPlayer keeps such a position and starts playback from it.
        if (!prepared) {
            return;
        }
        long duration = mediaPlayer.getDuration();
        long position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        mediaPlayer.seekTo((int) position);
        if (playbackState == STATE_ENDED && (duration <= 0 || position < duration)) {
            setPlaybackState(STATE_READY);
            updatePlaying();
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(surfaceCallback);
            if (mediaPlayer != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
        }
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceView != null && surfaceHolder == surfaceView.getHolder()) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    }

    @Override
    public void release() {
        stopMediaPlayer();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
        listeners.clear();
    }

    private void fail(PlaybackException error) {
        stopMediaPlayer();
        for (Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    /** Frees the MediaPlayer (if any) and goes back to IDLE; the media items stay. */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        setPlaybackState(STATE_IDLE);
        updatePlaying();
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    /** Starts or pauses the MediaPlayer so that it plays exactly while READY and playWhenReady. */
    private void updatePlaying() {
        boolean shouldPlay = prepared && playWhenReady && playbackState == STATE_READY;
        if (shouldPlay == playing) {
            return;
        }
        if (shouldPlay) {
            mediaPlayer.start();
        } else if (mediaPlayer != null && prepared && playbackState == STATE_READY) {
            mediaPlayer.pause();
        }
        playing = shouldPlay;
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(playing);
        }
    }
}
