/*
 * Service-level component that fills VideoPlayerService's settings fields from app-component
 * providers. It keeps only the app component, not the service it was built for.
 */
package app.di;

import android.app.Service;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService;
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService;

public final class ServiceInjector extends ServiceComponentBase {

    public final DaggerAppComponent appComponent;

    public ServiceInjector(DaggerAppComponent daggerAppComponent, Service service) {
        appComponent = daggerAppComponent;
    }

    @Override
    public void inject(AudioPlayerService service) {

    }

    @Override
    public void inject(VideoPlayerService service) {
        // Each field is fetched from its provider at injection time.
        service.videoSettings = appComponent.videoSettingsProvider.get();
        service.mediaCodecSettings = appComponent.mediaCodecSettingsProvider.get();
        service.codecSettings = appComponent.codecSettingsProvider.get();
    }
}
