/*
 * Callable that logs and then launches the language-change reinitialization in scope, returning
 * before that work finishes.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.format.AppLogger as Logger

class OnLanguageChanged(
    private val scope: CoroutineScope,
    private val audioPageViewModel: AudioPageViewModel,
    private val activity: MainActivity,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel,
) : () -> Unit {
    override operator fun invoke() {
        Logger.d("MainActivity", "onLanguageChanged(): call initialize()!")
        // Uses scope's own dispatcher, unlike startup, which forces Dispatchers.IO. Each call
        // launches its own coroutine, and nothing here cancels an earlier one.
        scope.launch {
            LanguageChangedCoroutine(audioPageViewModel, activity, cameraViewModel, homeViewModel)
        }
    }
}
