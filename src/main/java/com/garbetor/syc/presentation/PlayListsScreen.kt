/*
 * Returns the playlists destination content: PlayListsView with a back callback that pops the
 * stack, and the alpha state. The entry and the scope receiver go unused.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.shared.playlist.PlayListsView

fun PlayListsScreen(
    navController: NavHostController,
    alpha: State<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    PlayListsView(onBackClick = PlayListsPopBackStack(navController), alpha = alpha)
}
