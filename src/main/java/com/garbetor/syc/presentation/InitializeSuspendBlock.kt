/*
 * Suspend wrapper that runs MainActivity.runInitialization with its last flag false for startup,
 * whereas the language-change path passes true.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel

suspend fun InitializeSuspendBlock(
    mInstance: MainActivity,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel
) =
    MainActivity.runInitialization(
        mInstance,
        cameraViewModel,
        homeViewModel,
        false
    )
