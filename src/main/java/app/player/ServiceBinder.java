/*
 * Binder returned to bound clients. It holds the service only weakly, so a client keeping the
 * binder does not keep the service alive.
 */
package app.player;

import android.os.Binder;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService;

import java.lang.ref.WeakReference;

public final class ServiceBinder extends Binder {
    public final WeakReference<VideoPlayerService> serviceRef;

    public ServiceBinder(WeakReference<VideoPlayerService> serviceRef) {
        this.serviceRef = serviceRef;
    }
}
