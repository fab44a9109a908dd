/*
 * Returns the content for the policy destination: TermsAndPolicyView in POLICY mode with the
 * navigation controller. Both the back stack entry and the animation scope receiver go unused.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garbetor.syc.presentation.auth.login.TermsAndPolicyView
import com.garbetor.syc.presentation.auth.login.TermsAndPolicyViewType

fun AuthPolicyScreen(
    navController: NavHostController
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    TermsAndPolicyView(TermsAndPolicyViewType.POLICY, navController)
}
