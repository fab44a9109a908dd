/*
 * Callable that calls enableObdaTix(true) on the main view model and only then navigates to
 * DevOptionsRoute.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import app.navigation3.DevOptionsRoute

class EnableDevOptionsAndNavigate(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        mainViewModel.enableObdaTix(true)
        navController.navigate(DevOptionsRoute.INSTANCE.route)
    }
}
