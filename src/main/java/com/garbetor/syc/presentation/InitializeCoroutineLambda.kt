/*
 * Callable that starts app initialization on a background coroutine, then marks startup as done
 * and asks the app view model to fetch its config, both from the caller's thread.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers

class InitializeCoroutineLambda(
    private val scope: CoroutineScope,
    private val startupState: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel
) {
    operator fun invoke() {
        // launch returns at once, so startupState.value = true and fetchConfig run before
        // initialization finishes, not after it.
        scope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO inside scope, so cancelling scope also cancels this
            // initialization.
            InitializeSuspendBlock(
                mainActivity,
                cameraViewModel,
                homeViewModel
            )
        }
        startupState.value = true
        mainActivity.appViewModel.fetchConfig()
    }
}
