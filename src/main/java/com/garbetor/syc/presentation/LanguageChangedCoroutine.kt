/*
 * Reinitializes after a language change by resetting the audio page, rerunning initialization with
 * the flag true, clearing the audio pending state and emitting LanguageChanged.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import events.AppEvent

suspend fun LanguageChangedCoroutine(
    audioPageViewModel: AudioPageViewModel,
    activity: MainActivity,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel,
) {
    audioPageViewModel.reset()
    MainActivity.runInitialization(
        activity,
        cameraViewModel,
        homeViewModel,
        true
    )
    audioPageViewModel.setPending(false)
    // Emitted last, so listeners get the event only after initialization has returned.
    activity.appEvents.emit(AppEvent.LanguageChanged)
}
