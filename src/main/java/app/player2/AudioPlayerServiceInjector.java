package app.player2;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService;

/**
 * Injects the members of AudioPlayerService; HiltAudioService calls it once, in onCreate.
 */
public interface AudioPlayerServiceInjector {
    void inject(AudioPlayerService audioPlayerService);
}
