package app.player;

import android.view.View;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.FloatingPlayerView;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final FloatingPlayerView playerView;

    public PlayPauseClickListener(FloatingPlayerView view) {
        this.playerView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FloatingPlayerView playerView = this.playerView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerView, "this$0");
        // The same player object is cast to both BasePlayer and ExoPlayer. It must be both types, or a
        // ClassCastException is thrown.
        if (((com.google.android.exoplayer2.BasePlayer) playerView.player).isPlaying()) {
            ((com.google.android.exoplayer2.BasePlayer) playerView.player).pause();
            // Returning here means the end-of-media check below applies only when starting
            // playback.
            return;
        }
        // Restart from the beginning when playback is at (or near) the end
        if (((com.google.android.exoplayer2.ExoPlayer) playerView.player).getDuration() - ((com.google.android.exoplayer2.ExoPlayer) playerView.player).getCurrentPosition() <= 100) {
            ((com.google.android.exoplayer2.BasePlayer) playerView.player).seekTo(0L);
        }
        ((com.google.android.exoplayer2.BasePlayer) playerView.player).play();
    }
}
