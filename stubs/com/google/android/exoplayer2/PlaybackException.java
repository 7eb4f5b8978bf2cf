// Stand-in for com.google.android.exoplayer2.PlaybackException (ExoPlayer, not served by any reachable
// registry): why playback failed, handed to Player.Listener.onPlayerError.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
