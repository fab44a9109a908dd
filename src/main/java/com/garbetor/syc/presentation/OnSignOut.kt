/*
 * Sign-out handler that signs out social accounts and navigates to the login route while popping
 * home inclusively, then refreshes five view models in turn.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import app.navigation3.LoginRoute

class OnSignOut(private val activity: MainActivity, private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        activity.signOutSocialAccounts()
        // NavigateHome removes the home entry and every entry above it before login is pushed.
        navController.navigate(LoginRoute.INSTANCE.route, NavigateHome)
        activity.languageViewModel.refresh()
        activity.profileViewModel.refresh()
        activity.purchasedProductsViewModel.refresh()
        activity.cartViewModel.refresh()
        activity.subscriptionViewModel.refresh()
    }
}
