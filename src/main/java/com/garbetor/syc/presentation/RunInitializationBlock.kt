/*
 * A suspend helper called from CameraLaunchLambda's coroutine. It hands both view models to the
 * activity's initialization and finishes when that call finishes.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel

/** Runs [MainActivity.runInitialization] as a cold start. */
internal suspend fun runInitializationBlock(
    activity: MainActivity,
    cameraViewModel: CameraViewModel,
    homeViewModel: HomeViewModel
) {
    activity.runInitialization(cameraViewModel, homeViewModel, isColdStart = true)
}
