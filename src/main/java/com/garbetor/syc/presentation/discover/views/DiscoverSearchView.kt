/*
 * Hosts the discover search flow in a nested animated navigation host with a single query route
 * that slides left going forward and right when popping back. Each entry reads an optional encoded
 * query argument, decodes it and passes it with three view models to SearchQueryView. Submitting a
 * non-blank query records it in SearchViewModel and opens a new entry for it. Going back pops the
 * inner stack first and falls back to the outer discover controller when nothing pops.
 */
package com.garbetor.syc.presentation.discover.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.garbetor.syc.presentation.discover.result.SearchResultViewModel
import com.garbetor.syc.presentation.discover.search.SearchViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover.search.views.SearchQueryView
import com.garbetor.syc.utils.decodeQuery
import com.garbetor.syc.utils.encodeQuery

import androidx.compose.runtime.MutableState

import app.navigation3.SearchQueryRoute

/**
 * searchTitlesViewModel and bottomPadding are passed through unchanged; only searchViewModel has a
 * Hilt default.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun DiscoverSearchView(
  discoverNavController: NavHostController,
  searchViewModel: SearchViewModel = hiltViewModel(),
  searchTitlesViewModel: SearchTitlesViewModel,
  bottomPadding: MutableState<Float>
) {
  // Separate from discoverNavController, so each submitted query gets its own entry on an inner
  // back stack.
  val navController = rememberAnimatedNavController()
  val focusManager = LocalFocusManager.current
  // Captured outside the nav host so SearchQueryView can be given the enclosing owner instead of
  // the per-entry one.
  val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
  }
  Column(
    modifier = Modifier.fillMaxHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    AnimatedNavHost(
      navController = navController,
      startDestination = SearchQueryRoute.INSTANCE.route
    ) {
      composable(
        SearchQueryRoute.INSTANCE.route,
        arguments = listOf(
          navArgument("query") {
            type = NavType.StringType
            nullable = true
          }
        ),
        enterTransition = {
          slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(500)
          )
        },
        exitTransition = {
          slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(500)
          )
        },
        popEnterTransition = {
          slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(500)
          )
        },
        popExitTransition = {
          slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(500)
          )
        }
      ) {
        // Remembered per entry, so an entry keeps the slug it was opened with.
        val query = remember { it.arguments?.getString("query")?.decodeQuery() ?: "" }
        // Resolved before the owner is overridden, so it is scoped to this back stack entry and
        // each query entry gets its own results view model.
        val viewModel = hiltViewModel<SearchResultViewModel>()
        // View model lookups inside SearchQueryView resolve against the enclosing owner, not the
        // entry.
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
          // On back, focus is cleared, then the inner stack pops; if it cannot pop, the outer
          // controller pops instead, otherwise the query stack in searchViewModel is popped to
          // stay in step.
          SearchQueryView(
            searchTitlesViewModel = searchTitlesViewModel,
            searchViewModel = searchViewModel,
            searchResultsViewModel = viewModel,
            onQuerySearch = { searchQuery ->
              if (searchQuery.slug.isNotBlank()) {
                // Pushed before navigating so the query stack matches the inner back stack that
                // onBack pops.
                searchViewModel.pushSearchQuery(searchQuery)
                navController.navigate("search/${searchQuery.slug.encodeQuery()}") {
                  // An entry without a query is replaced rather than kept on the back stack
                  if (query.isBlank()) {
                    // Starting from the empty entry and searching "cats" removes the empty entry,
                    // so back from "cats" never shows a blank search screen.
                    popUpTo(it.destination.route!!) {
                      inclusive = true
                    }
                  }
                }
              }
            },
            onBack = {
              focusManager.clearFocus(true)
              if (!navController.popBackStack()) discoverNavController.popBackStack()
              else searchViewModel.popSearchQuery()
            },
            slug = query,
            bottomPadding = bottomPadding
          )
        }
      }
    }
  }
}
