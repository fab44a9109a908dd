/*
 * Holds one AudioPlayerController in a final field so it can be passed where x9.a_2.f_2 is
 * expected.
 */
package app.player2;

import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerController;

public final class AudioPlayerControllerHolder implements x9.a_2.f_2 {
   public final AudioPlayerController audioPlayerController;

   public AudioPlayerControllerHolder(AudioPlayerController audioPlayerController) {
      this.audioPlayerController = audioPlayerController;
   }
}
