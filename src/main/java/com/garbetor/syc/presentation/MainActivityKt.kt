/*
 * Holds composable helpers that color the system bars, fetch the hosting activity's in-app
 * purchase service, and forward that service's billing events to a handler supplied by the caller.
 */
@file:JvmName("MainActivityKt")

package com.garbetor.syc.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import billing.BillingEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garbetor.syc.data.IAPService

@Composable
fun SystemBarsColors(color: Color = Color(0xFFF1EEEC)) {
    val systemUiController = rememberSystemUiController()
    val isLight = MaterialTheme.colors.isLight
    // Dark icons are chosen only for bar colors above mid luminance, which keeps icons readable on
    // light bars.
    val useDarkIcons = color.luminance() > 0.5f
    systemUiController.setNavigationBarColor(color, useDarkIcons, navigationBarContrastEnforced = true)
    systemUiController.setStatusBarColor(MaterialTheme.colors.primary, isLight)
}

@Composable
fun getIapService(): IAPService {
    val context = LocalContext.current
    // The cast throws if the composition's context is not a MainActivity, so this works only
    // inside that activity's content.
    return (context as MainActivity).getIapService()
}

@Composable
fun IapServiceEventsHandler(
    handler: suspend (event: BillingEvent) -> Unit,
) {
    val service = getIapService()
    // Keyed on Unit, collection starts once when this enters composition and is cancelled when it
    // leaves. A handler passed on a later recomposition is not picked up.
    LaunchedEffect(Unit) {
        service.events.collect {
            handler(it)
        }
    }
}
