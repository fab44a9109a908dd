package com.garbetor.syc.presentation.common.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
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
    // With a null state observer, only side effects are observed, and every effect except Launch
    // is ignored.
    cameraViewModel.observe(lifecycleOwner, null) { effect ->
        when (effect) {
            is CameraEvent.Launch -> {
                // Runs in this composable's scope, so it is cancelled once the composable leaves
                // composition.
                scope.launch {
                    onLaunch(effect.value)
                }
            }
            else -> { }
        }
    }
}
