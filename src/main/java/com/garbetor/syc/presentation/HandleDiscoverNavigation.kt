/*
 * Logs a debug line under the BottomNav tag, then suspends until the discover page view model's
 * handleNavigation returns.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import app.format.AppLogger

suspend fun handleDiscoverNavigation(discoverPageViewModel: DiscoverPageViewModel) {
    AppLogger.logDebug("BottomNav", "onDiscoverNavigate(): handleNavigation()")
    discoverPageViewModel.handleNavigation()
}
