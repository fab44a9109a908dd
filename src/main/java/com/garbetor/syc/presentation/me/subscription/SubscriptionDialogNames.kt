package com.garbetor.syc.presentation.me.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.billing.BillingEvent

/**
 * The dialog buttons of the purchase-delivery dialogs, under the names they pass: a filled button
 * is the shared text button drawn selected, in [backgroundColor].
 */
@Composable
internal fun SYCTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    filled: Boolean,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    modifier = modifier,
    text = text,
    onClick = onClick,
    selected = filled,
    selectedColor = backgroundColor,
    textColor = textColor,
    borderColor = borderColor,
)

/** The billing-events collector under the name the subscription screens pass their handler by. */
@Composable
internal fun IapServiceEventsHandler(onIAPEvent: suspend (event: BillingEvent) -> Unit) =
    com.garbetor.syc.presentation.IapServiceEventsHandler(handler = onIAPEvent)
