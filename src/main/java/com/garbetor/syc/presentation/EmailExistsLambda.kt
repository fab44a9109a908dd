/*
 * A callback for the email-existence check that ends the auth loading state and opens the
 * auth-arguments route built from the check result and the email.
 */
package com.garbetor.syc.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import app.navigation3.AuthNavigationArgsRoute

internal class EmailExistsLambda(
    private val focusManager: FocusManager,
    private val activity: MainActivity,
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(exist: String, email: String) {
        // With force set to true, focus is cleared even if the focused element would keep it.
        focusManager.clearFocus(true)
        activity.mAuthViewModel.setLoading(false)
        navController.navigate(AuthNavigationArgsRoute.INSTANCE.createRoute(exist, email))
    }
}
