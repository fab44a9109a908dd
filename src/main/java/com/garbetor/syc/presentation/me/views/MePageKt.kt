/*
 * Holds one composable lambda, kept as a single shared instance, that shows the localized text
 * about signing out with unfinished purchases.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R

internal object `ComposableSingletons$MePageKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.iap_confirm_signout_with_unfinished_purchases),
        )
    }
}
