/*
 * Hosts CameraView for a view model whose state must already carry an executor and an output
 * directory. Each captured image URI is stored on the view model before the camera is closed.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import camera.CameraViewModelState
import com.garbetor.syc.presentation.common.views.camera.CameraView
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel

@Composable
fun CameraCaptureView(
    cameraState: CameraViewModelState,
    cameraViewModel: CameraViewModel
) {
    // A null executor or directory throws NullPointerException here, before anything is drawn.
    val cameraExecutor = cameraState.cameraExecutor!!
    val outputDirectory = cameraState.outputDirectory!!
    CameraView(cameraViewModel, outputDirectory, cameraExecutor,
        onImageCaptured = { uri ->
        cameraViewModel.setTakenPictureURI(uri)
            cameraViewModel.closeCamera()
    }) { e ->
    }
}
