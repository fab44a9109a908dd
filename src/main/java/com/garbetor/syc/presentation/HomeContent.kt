package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.new_home.HomePage
import com.garbetor.syc.presentation.new_home.HomeViewModel

/**
 * The home tab: its own nested nav controller (the one kept under "home" when the shell holds one),
 * the shared view-model store, and the system bars' insets (in pixels) kept clear around the page.
 */
@Composable
fun HomeContent(
    backStackEntries: Map<String, NavHostController>,
    storeOwner: ViewModelStoreOwner,
    homeViewModel: HomeViewModel,
    landingPageViewModel: LandingPageViewModel,
    scrollOffset: MutableState<Float>,
    topInset: Int,
    bottomInset: Int,
) {
    val navController = backStackEntries["home"] ?: rememberNavController()
    TabContentFrame(storeOwner, topInset, bottomInset) {
        HomePage(
            homeViewModel = homeViewModel,
            landingPageViewModel = landingPageViewModel,
            navController = navController,
            bottomPadding = scrollOffset,
        )
    }
}
