/*
 * Builds the category destination content. It gets a CategoryPageViewModel through Hilt and
 * renders CategoryPage with a back-stack pop callback and the alpha state.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.new_home.category_page.CategoryPage
import com.garbetor.syc.presentation.new_home.category_page.CategoryPageViewModel

/**
 * Unlike AlbumDetailScreen, this takes alpha as MutableState, so CategoryPage gets a state it can
 * write to. The back stack entry is not read.
 */
fun CategoryScreen(
    navController: NavHostController,
    alpha: MutableState<Float>
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val viewModel: CategoryPageViewModel = hiltViewModel()
    CategoryPage(viewModel, CategoryPopBackStack(navController), alpha)
}
