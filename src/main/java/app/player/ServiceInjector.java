/*
 * Fills the dependencies of a VideoPlayerService once it is created.
 */
package app.player;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService;

public interface ServiceInjector {
    void inject(VideoPlayerService service);
}
