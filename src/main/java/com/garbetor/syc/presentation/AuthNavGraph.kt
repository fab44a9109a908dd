package com.garbetor.syc.presentation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builder for the nested auth graph: the start, logo and intro routes and the sign-in routes
 * that mainNavGraph (MainActivityNavGraph.kt) registers.
 */
internal class AuthNavGraph(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val resetPasswordViewModel: ResetPasswordViewModel,
    private val coroutineScope: CoroutineScope,
    private val mainViewModel: MainViewModel,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(it: NavGraphBuilder) {
        it.mainNavGraph(
            activity = mainActivity,
            scope = coroutineScope,
            navController = navController,
            resetPasswordViewModel = resetPasswordViewModel,
            mainViewModel = mainViewModel,
        )
    }
}
