/*
 * Builds the channel destination. It gets a ChannelViewModel, then composes ChannelContent under a
 * CompositionLocalProvider that replaces the view-model store owner with the one passed in.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.channel.ChannelViewModel

/**
 * hiltViewModel() runs before the provider, so ChannelViewModel comes from the owner already in
 * scope, while only ChannelContent and what it composes see viewModelStoreOwner. Moving the call
 * inside the provider would change which owner keeps the view model.
 */
fun ChannelScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController,
    listState: LazyListState?,
    alpha: State<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val channelViewModel: ChannelViewModel = hiltViewModel()
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        content = ChannelContent(navController, listState, channelViewModel, alpha)
    )
}
