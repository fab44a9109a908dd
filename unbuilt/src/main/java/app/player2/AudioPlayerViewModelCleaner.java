package app.player2;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel;

import i1.p;

public final class AudioPlayerViewModelCleaner implements p {
    public final AudioPlayerViewModel viewModel;

    public AudioPlayerViewModelCleaner(AudioPlayerViewModel audioPlayerViewModel) {
        this.viewModel = audioPlayerViewModel;
    }

    @Override
    public void a() {
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        audioPlayerViewModel.scope = null;
        audioPlayerViewModel.onMinimizeProgress = null;
        audioPlayerViewModel.onClose = null;
    }
}
