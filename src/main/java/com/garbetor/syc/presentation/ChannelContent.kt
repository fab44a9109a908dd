/*
 * Wraps ChannelView in a plain composable lambda, giving it a pop-back callback, the channel view
 * model, a list scroll state and the alpha state.
 */
package com.garbetor.syc.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.channel.ChannelViewModel
import com.garbetor.syc.presentation.home.views.ChannelView

/**
 * rememberLazyListState() runs only when listState is null. The state it creates lives at this
 * call site, survives recomposition and is lost when the content leaves the composition.
 */
fun ChannelContent(
    navController: NavHostController,
    listState: LazyListState?,
    channelViewModel: ChannelViewModel,
    alpha: State<Float>
): @Composable () -> Unit = {
    // Falls back to a freshly remembered list state when none was handed in
    ChannelView(ChannelPopBackStack(navController),
        channelViewModel, listState ?: rememberLazyListState(), alpha)
}
