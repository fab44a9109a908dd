package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w1.e_2
import kotlinx.coroutines.Dispatchers

class InitializeCoroutineLambda(
    private val scope: CoroutineScope,
    private val startupState: e_2,
    private val mainActivity: MainActivity,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel
) {
    operator fun invoke() {
        // launch returns at once, so startupState.b(true) and fetchConfig run before
        // initialization finishes, not after it.
        scope.launch(Dispatchers.IO) {
            InitializeSuspendBlock(
                mainActivity,
                cameraViewModel,
                homeViewModel
            )
        }
        startupState.b(true)
        mainActivity.syncViewModel.fetchConfig()
    }
}
