/*
 * Navigation callback that takes a Route and navigates the held controller to that route's route
 * string.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController

import app.navigation3.Route

class AuthNavigateToRoute(private val navController: NavHostController) : (Route) -> Unit {
    override operator fun invoke(route: Route) {
        this.navController.navigate(route.route)
    }
}
