/*
 * Wraps a default SharedDataState in an Orbit container tied to the Android ViewModel lifecycle,
 * with Any as the side-effect type.
 */
package com.garbetor.syc.presentation.shared.shareddata

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.viewmodel.container
import ej.SharedDataState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class SharedDataViewModel :
    ViewModel(),
    ContainerHost<SharedDataState, Any> {
    override val container: Container<SharedDataState, Any> =
        container(SharedDataState()) { }
}
