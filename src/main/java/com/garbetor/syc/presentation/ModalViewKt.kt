/*
 * Shows one modal overlay driven by a ModalViewController's state flow: a dimmed backdrop that
 * fades and a content layer that slides in from below. Both appear only while a modal is set and
 * the state is active. Back presses and backdrop taps both clear focus and call discard() on the
 * controller in a coroutine, so dismissal always goes through the controller. Both layers use the
 * same transitionDuration, so the fade and the slide finish together.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.shared.ModalViewController
import kotlinx.coroutines.launch
import app.format.AppLogger as Logger

@Composable
fun ModalView(modalViewController: ModalViewController){

    Logger.log("Recomposition", "MainScreenView.ModalView")

    val scope = rememberCoroutineScope()

    // Each emission from the controller triggers recomposition, and every check below reads this
    // one snapshot.
    val modalViewState by modalViewController.stateFlow.collectAsState()

    val focusManager = LocalFocusManager.current

    // Back is intercepted whenever a modal is set, even while inactive. Focus is cleared before
    // discarding so no field inside the modal keeps focus after it closes.
    // Composed only while one is set, so its callback is the dispatcher's latest (after the pages' nav hosts).
    if (modalViewState.currentModal != null)
    BackHandler(enabled = modalViewState.currentModal != null){
        scope.launch {
            focusManager.clearFocus(true)
            modalViewController.discard()
        }

    }

    // The backdrop and the content are separate AnimatedVisibility siblings so that each can use
    // its own animation: a fade here and a slide below.
    AnimatedVisibility(
        visible = modalViewState.currentModal != null && modalViewState.active,
        modifier = Modifier.padding(10.dp),
        enter = fadeIn(tween(modalViewState.transitionDuration)),
        exit = fadeOut(tween(modalViewState.transitionDuration))
    ) {
        Box(
            modifier = Modifier.padding(10.dp).
            fillMaxSize().
            clickable (
                indication = null,
                interactionSource = remember{MutableInteractionSource()} // disable click effect
            ){
                scope.launch {
                    focusManager.clearFocus(true)
                    modalViewController.discard()
                }
            }.
            background(Color(0xAF000000))

        )

    }
    // Both offset lambdas return fullHeight, so the content enters from one full height below its
    // place and leaves the same way.
    AnimatedVisibility(
        visible = (modalViewState.currentModal != null && modalViewState.active),
        modifier = Modifier.padding(10.dp).background(Color.Transparent),
        enter = slideInVertically(tween(modalViewState.transitionDuration))
                { fullHeight -> fullHeight},
        exit = slideOutVertically(tween(modalViewState.transitionDuration))
                { fullHeight -> fullHeight}

    ){
        Box(
            modifier = Modifier.padding(10.dp).
            fillMaxSize().
            background(Color.Transparent),
            contentAlignment = Alignment.Center
        ){
            // During the exit animation this content stays composed while currentModal may already
            // be null, and the safe call then leaves the box empty.
            modalViewState.currentModal?.let { it.modalComposable() }
        }
    }

}
