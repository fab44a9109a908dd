/*
 * Builds the composable content for the album detail destination. It gets an AlbumDetailViewModel
 * through Hilt and renders AlbumDetailPage with a back-stack pop callback and the shared alpha
 * state.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.audio.album_detail.AlbumDetailPage
import com.garbetor.syc.presentation.audio.album_detail.AlbumDetailViewModel

/**
 * hiltViewModel() resolves against the current LocalViewModelStoreOwner. The NavBackStackEntry
 * parameter is never read.
 */
fun AlbumDetailScreen(
    navController: NavHostController,
    alpha: State<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val viewModel: AlbumDetailViewModel = hiltViewModel()
    AlbumDetailPage(viewModel, AlbumDetailPopBackStack(navController), alpha)
}
