package com.garbetor.syc.presentation.common.views.camera

import android.net.Uri
import camera.CameraViewModelState
import java.io.File
import java.util.concurrent.ExecutorService

/** The copy the camera view model calls on its state (a Java class): every field not named keeps its value. */
internal fun CameraViewModelState.copy(
    isCameraShowing: Boolean = this.isCameraShowing,
    pictureUri: Uri? = this.pictureUri,
    cameraExecutor: ExecutorService? = this.cameraExecutor,
    outputDirectory: File? = this.outputDirectory,
): CameraViewModelState = CameraViewModelState(isCameraShowing, pictureUri, cameraExecutor, outputDirectory)
