/*
 * Composition local for the audio player view model; reading it with no provided value throws.
 */
package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalAudioPlayerViewModel: ProvidableCompositionLocal<AudioPlayerViewModel> = compositionLocalOf {
    error(
        "Nothing"
    )
}
