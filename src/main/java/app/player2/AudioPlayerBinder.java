/*
 * Binder handed to bound clients that carries the AudioPlayerService only through a WeakReference,
 * so the binder alone does not keep the service from being collected.
 */
package app.player2;

import android.os.Binder;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService;

import java.lang.ref.WeakReference;

public final class AudioPlayerBinder extends Binder {
    public final WeakReference<AudioPlayerService> audioPlayerService;

    public AudioPlayerBinder(WeakReference<AudioPlayerService> weakReference) {
        this.audioPlayerService = weakReference;
    }
}
