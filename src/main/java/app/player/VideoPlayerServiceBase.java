/*
 * Base class for the video player service that sets up its Hilt component and injects the service
 * once on creation. The component manager is built lazily with double-checked locking on a
 * volatile field, so concurrent callers share one instance. onCreate injects before calling super.
 * The casts require the component to implement ServiceInjector and the concrete subclass to be
 * VideoPlayerService.
 */
package app.player;

import android.app.Service;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService;

public abstract class VideoPlayerServiceBase extends Service implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public VideoPlayerServiceBase() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate on the same object from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) generatedComponent()).inject((VideoPlayerService) this);
        }

        super.onCreate();
    }
}
