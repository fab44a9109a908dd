/*
 * A no-argument callback that starts the cold-start initialization in a new coroutine on the given
 * scope, so its callers need no suspend context.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CameraLaunchLambda(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val cameraModel: CameraViewModel,
    private val homeModel: HomeViewModel,
) : () -> Unit {

    override fun invoke() {
        // invoke returns at once, and the work runs later on scope.
        scope.launch {
            runInitializationBlock(activity, cameraModel, homeModel)
        }
    }
}
