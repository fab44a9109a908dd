/*
 * Same pattern for the home tab: log a debug line, then await HomeViewModel.handleNavigation.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.new_home.HomeViewModel
import app.format.AppLogger

suspend fun handleHomeNavigation(homeViewModel: HomeViewModel) {
    AppLogger.logDebug("BottomNav", "onHomeNavigate(): handleNavigation()")
    homeViewModel.handleNavigation()
}
