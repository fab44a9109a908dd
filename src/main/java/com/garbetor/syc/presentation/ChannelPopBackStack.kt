/*
 * Back callback that pops the top entry off the held controller's back stack and discards the
 * Boolean result.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController

class ChannelPopBackStack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        this.navController.popBackStack()
    }
}
