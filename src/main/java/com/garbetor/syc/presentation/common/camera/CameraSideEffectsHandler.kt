/*
 * Forwards Launch side effects from the camera view model to a callback, but only while the
 * lifecycle owner is at least STARTED. The effect restarts when the view model or the owner
 * changes.
 */
package com.garbetor.syc.presentation.common.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import camera.CameraEvent
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

@Composable
fun CameraSideEffectsHandler(
    cameraViewModel: CameraViewModel,
    onLaunch: (pickImage: Boolean) -> Unit
){
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Only side effects are observed, and every effect except Launch
    // is ignored.
    LaunchedEffect(cameraViewModel, lifecycleOwner) {
        // Collection is cancelled when the owner drops below STARTED and starts again when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            cameraViewModel.container.sideEffectFlow.collect { effect ->
                when (effect) {
                    is CameraEvent.Launch -> {
                        // The callback runs in its own coroutine in the composition scope, so the
                        // collector goes on without waiting for it.
                        scope.launch {
                            // The effect's value becomes the pickImage argument.
                            onLaunch(effect.value)
                        }
                    }
                    else -> { }
                }
            }
        }
    }
}
