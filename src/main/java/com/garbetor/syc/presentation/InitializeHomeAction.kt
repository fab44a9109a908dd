/*
 * A no-argument callable that refreshes the signed-in session's state each time it is invoked. It
 * does so in a fixed order: it applies the start language, resets subscription and
 * purchased-product state, and force-reloads both home feeds and the carousel. It then fetches the
 * eight latest history videos, the cart and the playlists, and refreshes the recently watched
 * videos.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.new_home.HomeViewModel

internal class InitializeHomeAction(
    private val mainActivity: MainActivity,
    private val homeViewModel: HomeViewModel,
) : () -> Unit {

    override fun invoke() {
        mainActivity.languageViewModel.setStartLanguage(notifyIfChanged = true)
        mainActivity.subscriptionViewModel.reset()
        homeViewModel.allVideosController.load(force = true)
        homeViewModel.recommendedController.load(forceRefresh = true)
        homeViewModel.load(shouldLoadCarousel = true)
        mainActivity.libraryViewModel.getRecentHistoryVideos(numberOfVideos = 8)
        mainActivity.purchasedProductsViewModel.reset()
        mainActivity.cartViewModel.fetchCart()
        mainActivity.playListsViewModel.refresh()
        homeViewModel.refreshRecentlyWatchedVideos(includeSceneGrid = true)
    }
}
