/*
 * Keeps the camera screen's state in an Orbit container and changes it only through intents.
 * launchCamera and closeCamera flip isCameraShowing, then post a CameraEvent.Launch side effect.
 * Each remaining setter copies the state with one new value and leaves the other fields as they
 * were.
 */
package com.garbetor.syc.presentation.common.views.camera

import android.net.Uri
import androidx.lifecycle.ViewModel
import java.io.File
import java.util.concurrent.ExecutorService
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import camera.CameraEvent
import camera.CameraViewModelState

class CameraViewModel : ViewModel(), ContainerHost<CameraViewModelState, CameraEvent> {
    /**
     * Starts from a default CameraViewModelState, and the empty block means nothing runs when the
     * container is created.
     */
    override val container = container<CameraViewModelState, CameraEvent>(CameraViewModelState()) { }

    fun launchCamera() = intent {
        reduce {
            state.copy(
                isCameraShowing = true
            )
        }

        // Posted after the reduce, so a collector of this event can already read isCameraShowing
        // as true.
        postSideEffect(CameraEvent.Launch(false))
    }

    fun closeCamera() = intent {
        reduce {
            state.copy(
                isCameraShowing = false
            )
        }

        // As in launchCamera, the event argument is the opposite of the flag just stored.
        postSideEffect(CameraEvent.Launch(true))
    }

    fun setTakenPictureURI(uri: Uri) = intent {
        reduce {
            state.copy(
                pictureUri = uri
            )
        }
    }

    fun setOutputDirectory(file: File) = intent {
        reduce {
            state.copy(
                outputDirectory = file
            )
        }
    }

    fun setCameraExecutor(executorService: ExecutorService) = intent {
        reduce {
            state.copy(
                cameraExecutor = executorService
            )
        }
    }
}
