// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer UI, not served by any reachable
// registry): shows a Player's video on a SurfaceView (kept to the video's proportions) under a controller.
// The controller is the app's layout named by the XML attribute controller_layout_id (read by name, any
// namespace), else the app's layout named exo_player_control_view if there is one. In it, the views with the
// ids named exo_play, exo_pause, exo_ffwd and exo_rew play, pause, skip 15 s forward and 5 s back; play and
// pause are shown one at a time. A tap on the video shows or hides the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public class PlayerView extends FrameLayout {
    private static final long FAST_FORWARD_MS = 15_000;
    private static final long REWIND_MS = 5_000;

    private final SurfaceView surfaceView;
    private final View controller;
    private final View playButton;
    private final View pauseButton;
    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onIsPlayingChanged(boolean isPlaying) {
            updatePlayPause();
        }

        @Override public void onPlaybackStateChanged(int playbackState) {
            updatePlayPause();
        }

        @Override public void onVideoSizeChanged(VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            fitSurface();
        }
    };

    private Player player;
    private int videoWidth;
    private int videoHeight;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int controllerLayout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("controller_layout_id".equals(attrs.getAttributeName(i))) {
                    controllerLayout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (controllerLayout == 0) {
            controllerLayout = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        }
        controller = controllerLayout == 0 ? null : LayoutInflater.from(context).inflate(controllerLayout, this, false);
        if (controller != null) {
            addView(controller);
        }
        playButton = control("exo_play", v -> {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.play();
            }
        });
        pauseButton = control("exo_pause", v -> {
            if (player != null) {
                player.pause();
            }
        });
        control("exo_ffwd", v -> {
            if (player != null) {
                player.seekTo(player.getCurrentPosition() + FAST_FORWARD_MS);
            }
        });
        control("exo_rew", v -> {
            if (player != null) {
                player.seekTo(player.getCurrentPosition() - REWIND_MS);
            }
        });
        updatePlayPause();
    }

    /** The controller's view whose id has this name, wired to the action; null if there is none. */
    private View control(String idName, OnClickListener action) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = controller == null || id == 0 ? null : controller.findViewById(id);
        if (view != null) {
            view.setOnClickListener(action);
        }
        return view;
    }

    public Player getPlayer() {
        return player;
    }

    /** Shows this player's video and controls it from the controller; the former player is let go. */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        videoWidth = 0;
        videoHeight = 0;
        fitSurface();
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(playerListener);
        }
        updatePlayPause();
    }

    private void updatePlayPause() {
        boolean playing = player != null && player.isPlaying();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }

    /** Sizes the SurfaceView to the largest rectangle of the video's proportions that fits this view. */
    private void fitSurface() {
        int width = getWidth();
        int height = getHeight();
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        int newWidth = LayoutParams.MATCH_PARENT;
        int newHeight = LayoutParams.MATCH_PARENT;
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if ((long) videoWidth * height > (long) videoHeight * width) {
                newHeight = (int) ((long) width * videoHeight / videoWidth);
            } else {
                newWidth = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        if (params.width != newWidth || params.height != newHeight) {
            params.width = newWidth;
            params.height = newHeight;
            post(() -> surfaceView.setLayoutParams(params));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitSurface();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            performClick();
        }
        return controller != null;
    }
}
