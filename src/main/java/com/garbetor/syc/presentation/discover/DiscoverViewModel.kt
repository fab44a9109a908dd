/*
 * Holds a DiscoverViewModelState in an Orbit container and offers a one-way event stream: events
 * are emitted into eventChannel and collected through eventsFlow.
 */
package com.garbetor.syc.presentation.discover

import androidx.lifecycle.ViewModel
import app.factories.ChannelFactory
import app.factories.VideosFactory
import discover.DiscoverViewModelState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class DiscoverViewModel(
    fetchAllVideosUseCase: VideosFactory,
    fetchAllChannelsUseCase: ChannelFactory
) : ViewModel(),
    ContainerHost<DiscoverViewModelState,Any> {

    /**
     * The container starts from a default DiscoverViewModelState, and its creation block is empty.
     */
    override val container: Container<DiscoverViewModelState,Any> =
        container(DiscoverViewModelState()) { }

    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, and an
     * event emitted with no subscriber is lost.
     */
    val eventChannel = MutableSharedFlow<Any>()

    val eventsFlow = eventChannel.asSharedFlow()
}
