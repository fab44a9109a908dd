/*
 * Submit callback that force-clears focus and then pops the back stack, in that order.
 */
package com.garbetor.syc.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController

class AuthForgotPasswordSubmit(
    private val loadingState: FocusManager,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Passing true clears focus even where a focused element would otherwise hold on to it.
        this.loadingState.clearFocus(true)
        this.navController.popBackStack()
    }
}
