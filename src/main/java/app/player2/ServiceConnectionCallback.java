package app.player2;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService;

/**
 * Receives the service once a connection to it is made.
 */
public interface ServiceConnectionCallback {
    void onServiceConnected(AudioPlayerService audioPlayerService);
}
