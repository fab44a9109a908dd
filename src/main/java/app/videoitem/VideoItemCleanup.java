/*
 * Compose disposal result that detaches the label formatter from a video item controller by
 * setting it to null when the owning effect is disposed.
 */
package app.videoitem;

import com.garbetor.syc.presentation.common.views.video_item.VideoItemController;

import androidx.compose.runtime.DisposableEffectResult;

public final class VideoItemCleanup implements DisposableEffectResult {
    public final VideoItemController controller;

    public VideoItemCleanup(VideoItemController controller) { this.controller = controller; }

    @Override
    public void dispose() {
        controller.setLabelFormatter(null);
    }
}
