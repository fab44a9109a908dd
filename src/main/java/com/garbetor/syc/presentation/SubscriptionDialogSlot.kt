/*
 * Shows the subscription dialog; closing only dismisses, while subscribing dismisses first and
 * then emits ViewIntent.Share on events.
 */
package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.views.dialog.SubscriptionDialog
import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
internal fun SubscriptionDialogSlot(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    events: MutableSharedFlow<Sourced>,
) {
    // emit suspends, so it runs in a coroutine launched in scope, and the dialog is dismissed
    // before the emit completes.
    SubscriptionDialog(
        onClose = onDismiss,
        onSubscribe = {
            onDismiss()
            scope.launch { events.emit(ViewIntent.Share.INSTANCE) }
        },
    )
}
