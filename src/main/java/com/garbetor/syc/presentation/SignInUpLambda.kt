/*
 * A callback that takes a route once sign-in or sign-up is done. It clears focus at once, then
 * runs onSignInUp in a coroutine on the given scope with the stored controllers and view models.
 */
package com.garbetor.syc.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.new_home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SignInUpLambda(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val authNavController: NavHostController,
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val cameraModel: CameraViewModel,
    private val homeModel: HomeViewModel,
) : (String) -> Unit {

    override fun invoke(route: String) {
        focusManager.clearFocus(true)
        // The launch lets a plain callback call the suspend onSignInUp, so invoke returns before
        // any navigation happens.
        scope.launch {
            onSignInUp(authNavController, route, navController, activity, cameraModel, homeModel)
        }
    }
}
