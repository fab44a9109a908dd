/*
 * Compose disposal hook for an AudioPlayerViewModel: when the effect is disposed, dispose sets the
 * view model's scope, minimize-progress callback and close callback to null.
 */
package app.player2;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel;

import androidx.compose.runtime.DisposableEffectResult;

public final class AudioPlayerViewModelCleaner implements DisposableEffectResult {
    public final AudioPlayerViewModel viewModel;

    public AudioPlayerViewModelCleaner(AudioPlayerViewModel audioPlayerViewModel) {
        this.viewModel = audioPlayerViewModel;
    }

    @Override
    public void dispose() {
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        audioPlayerViewModel.setScope(null);
        audioPlayerViewModel.setOnMinimizeProgress(null);
        audioPlayerViewModel.setOnClose(null);
    }
}
