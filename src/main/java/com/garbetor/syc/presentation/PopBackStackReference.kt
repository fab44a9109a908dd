/*
 * Callable that pops the top back stack entry and discards popBackStack's Boolean result.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController

class PopBackStackReference(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
