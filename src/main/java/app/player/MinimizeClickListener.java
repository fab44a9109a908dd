/*
 * Click listener that forwards any click to the player view's onMinimize callback; the clicked
 * view itself is ignored.
 */
package app.player;

import android.view.View;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.FloatingPlayerView;

public final class MinimizeClickListener implements View.OnClickListener {
    public final FloatingPlayerView playerView;

    public MinimizeClickListener(FloatingPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FloatingPlayerView playerView = this.playerView;
        // Throws if the listener was built with a null player view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerView, "this$0");
        playerView.onMinimize.invoke();
    }
}
