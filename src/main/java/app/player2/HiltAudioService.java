/*
 * Builds the audio player service's Hilt service component lazily and injects the service from it
 * when onCreate runs. generatedComponent goes through componentManager, which creates one
 * ServiceComponentManager. onCreate casts that component to AudioPlayerServiceInjector and passes
 * the service to it.
 */
package app.player2;

import android.app.Service;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The generated base of AudioPlayerService: the service is injected once, before its own
 * onCreate runs.
 */
public abstract class HiltAudioService extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag is set before injecting, so a repeated onCreate call skips injection and the
        // fields are set only once.
        if (!injected) {
            injected = true;
            ((AudioPlayerServiceInjector) generatedComponent()).inject((AudioPlayerService) this);
        }
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: once the manager is built, the volatile read skips the lock. The
        // second check under the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
