/*
 * Keeps a default VideoTimestampsViewModelState in an Orbit container tied to the Android
 * ViewModel lifecycle; the empty build block runs no setup when the container is created.
 */
package com.garbetor.syc.presentation.shared.shareddata.video_timestamps

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.viewmodel.container
import app.timestamps.VideoTimestampsViewModelState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class VideoTimestampsViewModel : ViewModel(), ContainerHost<VideoTimestampsViewModelState, Any> {
    override val container: Container<VideoTimestampsViewModelState, Any> =
        container(VideoTimestampsViewModelState()) { }
}
