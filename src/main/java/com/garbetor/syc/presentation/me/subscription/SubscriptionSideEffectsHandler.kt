package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.AndroidHtmlText

/**
 * Emits no UI at all.
 */
val emptyStatePreview: @Composable () -> Unit = {
}

/**
 * Fixed at 20dp so the spinner stays small.
 */
val progressIndicatorPreview: @Composable () -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(20.dp))
}

/**
 * Goes through AndroidHtmlText rather than Text, as does the no-response message.
 */
val deliveryFailedPreview: @Composable () -> Unit = {
    AndroidHtmlText(stringResource(R.string.iap_error_delivery_failed))
}

val noResponsePreview: @Composable () -> Unit = {
    AndroidHtmlText(stringResource(R.string.iap_error_no_response_from_gg))
}

/**
 * The error string takes one format argument, filled here with the app name.
 */
val ownedByOtherPreview: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.iap_error_item_owned_by_other_acc,
            stringResource(R.string.app_name)
        )
    )
}
