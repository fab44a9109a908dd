package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import routes.BaseAuthRoute

class OnSignOut(private val activity: MainActivity, private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        activity.signOutSocialAccounts()
        // Login replaces the stack through "home", so Back does not reach signed-in screens;
        // refreshes follow navigation.
        navController.navigate(BaseAuthRoute.LoginRoute, NavigateHome)
        activity.languageViewModel.refresh()
        activity.profileViewModel.refresh()
        activity.purchasedProductsViewModel.refresh()
        activity.cartViewModel.refresh()
        activity.subscriptionViewModel.refresh()
    }
}
