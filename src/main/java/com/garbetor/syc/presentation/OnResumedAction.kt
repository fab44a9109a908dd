package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity's resume callback (MainActivity.resumeCallback, run after a long time in the
 * background): initializes the app again, forced, on the activity's main scope.
 */
internal class OnResumedAction(
    private val coroutineScope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val cameraViewModel: CameraViewModel,
    private val homeViewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            initialize(mainActivity, cameraViewModel, homeViewModel, force = true)
        }
    }
}
