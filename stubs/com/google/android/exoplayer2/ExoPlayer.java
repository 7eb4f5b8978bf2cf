// Stand-in for com.google.android.exoplayer2.ExoPlayer (+ ExoPlayer.Builder) (ExoPlayer, not served by any
// reachable registry): a player built over the platform's android.media.MediaPlayer (see ExoPlayerImpl).
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context);
        }
    }
}
