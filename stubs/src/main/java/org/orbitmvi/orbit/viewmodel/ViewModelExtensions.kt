// A small replacement of orbit-mvi's 4.x API, written from the app's callers, because Maven Central
// doesn't serve that API (orbit 11/12 have no syntax.simple and no viewmodel.container in that form).
@file:JvmName("ViewModelExtensionsKt")

package org.orbitmvi.orbit.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * A container whose intents run in this ViewModel's viewModelScope, so they stop when it is cleared.
 * [onCreate] runs once, when the container is first used. A null [settings] means the defaults;
 * Java calls `ViewModelExtensionsKt.container(viewModel, initialState)` or the four-argument form.
 */
@JvmOverloads
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    settings: Container.Settings? = null,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> =
    RealContainer(initialState, viewModelScope, settings ?: Container.Settings(), onCreate)

/**
 * Collects the host's state and side effects while [lifecycleOwner] is at least started; either
 * callback may be null.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (state: STATE) -> Unit)? = null,
    sideEffect: (suspend (sideEffect: SIDE_EFFECT) -> Unit)? = null,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (state != null) launch { container.stateFlow.collect { state(it) } }
            if (sideEffect != null) launch { container.sideEffectFlow.collect { sideEffect(it) } }
        }
    }
}

/**
 * Collects the host's side effects from composition, while the current lifecycle owner is at least
 * [lifecycleState]; the latest [sideEffect] callback handles each one.
 */
@Composable
fun <SIDE_EFFECT : Any> ContainerHost<*, SIDE_EFFECT>.collectSideEffect(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    sideEffect: suspend (sideEffect: SIDE_EFFECT) -> Unit,
) {
    val sideEffectFlow = container.sideEffectFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    val callback by rememberUpdatedState(sideEffect)
    LaunchedEffect(sideEffectFlow, lifecycleOwner, lifecycleState) {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            sideEffectFlow.collect { callback(it) }
        }
    }
}
