package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.intents.Sourced
import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel
import com.garbetor.syc.utils.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ObdaTixView

/**
 * The developer options (the dev options screen's view) shown in the main screen's dialog. Back
 * dismisses the dialog; signing out dismisses it and signs out as the dev options screen does.
 */
@Composable
fun DeveloperOptsDialogContentView(
    onDismissRequest: () -> Unit,
    coroutineScope: CoroutineScope,
    uiEventFlow: MutableSharedFlow<Sourced>,
) {
    val activity = LocalContext.current.findActivity() as? MainActivity
    val navController = LocalNavHostController.current
    ObdaTixView(
        viewModel = hiltViewModel<ObdaTixViewModel>(),
        onBack = onDismissRequest,
        onSignOut = {
            onDismissRequest()
            if (activity != null && navController != null) {
                OnSignOut(activity, navController)()
            }
        }
    )
}
