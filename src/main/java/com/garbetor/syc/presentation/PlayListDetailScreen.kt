/*
 * Builds the playlist detail destination. It reads the playlist id from the back stack entry,
 * takes the list and video view models from composition locals and gets a PlaylistDetailViewModel
 * through Hilt. It then attaches a controller provider, runs a one-time load effect that picks the
 * matching playlist, and renders PlayListDetailView.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.shared.playlist.LocalPlayListsViewModel
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailView
import com.garbetor.syc.presentation.shared.playlist.PlaylistDetailViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel

/**
 * A missing arguments bundle or missing id becomes an empty string via orEmpty(). controllerHolder
 * is reassigned on every recomposition. DisposableEffect keyed on Unit runs only the first
 * PlaylistLoadEffect, so a later id change does not rerun it.
 */
fun PlayListDetailScreen(
    navController: NavHostController,
    alpha: State<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { route ->
    val playListsViewModel = LocalPlayListsViewModel.current
    val playlistId = route.arguments?.getString("id").orEmpty()
    val videoPostDetailViewModel = LocalVideoPostDetailViewModel.current
    val viewModel: PlaylistDetailViewModel = hiltViewModel()
    val controllerProvider = remember(videoPostDetailViewModel) {
        // remember keyed on videoPostDetailViewModel keeps one provider instance across
        // recompositions and replaces it only when that view model changes.
        PlayListDetailControllerProvider(videoPostDetailViewModel)
    }
    viewModel.controllerHolder = controllerProvider
    DisposableEffect(Unit, PlaylistLoadEffect(viewModel, playListsViewModel, playlistId))
    PlayListDetailView(viewModel,
        PlayListDetailPopBackStack(navController), alpha)
}
