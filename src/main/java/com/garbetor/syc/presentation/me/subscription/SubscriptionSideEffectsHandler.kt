/*
 * Turns billing events and view-model side effects into UI on the subscription screen. Remembered
 * state drives four blocking dialogs: a spinner while a delivery is in flight, a retry prompt that
 * holds the failed delivery event, a no-response notice and an owned-by-another-account notice.
 * IapServiceEventsHandler sets and clears that state as billing events arrive. A LaunchedEffect
 * hands the view model's side-effect flow to SideEffectCollector with the navigation callbacks,
 * the IAP service and the context. The view model state then decides whether the caller's loading
 * content is emitted.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.garbetor.syc.presentation.IapServiceEventsHandler
import com.garbetor.syc.presentation.getIapService as currentIAPService
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.shared.toast.ToastType
import app.billing.PurchasesDeliveryFailed
import app.billing.PurchasesDeliveryStart
import app.billing.PurchasesDeliverySucceed
import app.billing.PurchasesFailedToReceiveStatusUpdate
import app.billing.Idle
import app.billing.Completed
import app.billing.Loading

val emptyStatePreview: @Composable () -> Unit = {
}

/**
 * Small spinner that forms the whole body of the delivery progress dialog.
 */
val progressIndicatorPreview: @Composable () -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(20.dp))
}

val deliveryFailedPreview: @Composable () -> Unit = {
    AndroidHtmlText(stringResource(R.string.iap_error_delivery_failed))
}

val noResponsePreview: @Composable () -> Unit = {
    AndroidHtmlText(stringResource(R.string.iap_error_no_response_from_gg))
}

/**
 * The app name from resources fills the message's placeholder.
 */
val ownedByOtherPreview: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.iap_error_item_owned_by_other_acc,
            stringResource(R.string.app_name)
        )
    )
}

@Composable
fun SubscriptionSideEffectsHandler(
    model: SubscriptionViewModel,
    onNavigate: (route: String, replaceIfOpened: Boolean?) -> Unit,
    onOpenBrowser: (url: String) -> Unit,
    showToastMessage: (resId: Int, toastType: ToastType) -> Unit,
    onPurchaseDelivered: () -> Unit,
    onLoadingSubscription: @Composable () -> Unit
) {

    // Handed to SideEffectCollector. It is read here because a CompositionLocal cannot be read
    // inside the LaunchedEffect block.
    val context = LocalContext.current
    val iapService = currentIAPService()


    // INTERCEPTING PURCHASE DELIVERY
    var showProgressDlg by remember { mutableStateOf(false) }
    // The dialog has no buttons and an empty onDismissRequest, so back presses and outside taps do
    // nothing. Only a succeed or failed delivery event closes it.
    if (showProgressDlg) {
        AlertDialog(
            onDismissRequest = {},
            buttons = {},
            text = progressIndicatorPreview
        )
    }

    // Holds the failed event itself rather than a flag, so the Retry button can call that event's
    // onRetry. Null means no dialog.
    var purchaseFailedAction by remember { mutableStateOf<PurchasesDeliveryFailed?>(null) }
    purchaseFailedAction?.let {
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Clears the dialog before retrying. If the retry fails again, a new failed
                    // event reopens it.
                    SYCTextButton(
                        text = stringResource(R.string.retry_button),
                        modifier = Modifier.widthIn(min = 70.dp),
                        onClick = {
                            purchaseFailedAction = null
                            it.onRetry()
                        },
                        filled = true,
                        backgroundColor = MaterialTheme.colors.onPrimary,
                        textColor = MaterialTheme.colors.background,
                        borderColor = MaterialTheme.colors.onPrimary
                    )

                    Spacer(Modifier.width(8.dp))

                    // OK only dismisses the dialog; the failed delivery is not retried.
                    SYCTextButton(
                        text = stringResource(R.string.OK),
                        modifier = Modifier.widthIn(min = 70.dp),
                        onClick = { purchaseFailedAction = null },
                        textColor = MaterialTheme.colors.onPrimary,
                        borderColor = MaterialTheme.colors.onPrimary
                    )
                }
            },
            text = deliveryFailedPreview
        )
    }

    // Raised when the service reports it could not receive a status update. It is lowered by OK or
    // by a Completed event.
    var showStatusUpdateErrorsAlert by remember { mutableStateOf(false) }
    if (showStatusUpdateErrorsAlert) {
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center
                ) {

                    SYCTextButton(
                        text = stringResource(R.string.OK),
                        modifier = Modifier.widthIn(min = 70.dp),
                        onClick = { showStatusUpdateErrorsAlert = false },
                        filled = true,
                        backgroundColor = MaterialTheme.colors.onPrimary,
                        textColor = MaterialTheme.colors.background,
                        borderColor = MaterialTheme.colors.onPrimary
                    )
                }
            },
            text = noResponsePreview
        )
    }

    var showAlreadyPurchasedByAnotherUser by remember { mutableStateOf(false) }
    if (showAlreadyPurchasedByAnotherUser) {
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    SYCTextButton(
                        text = stringResource(R.string.OK),
                        modifier = Modifier.widthIn(min = 70.dp),
                        onClick = { showAlreadyPurchasedByAnotherUser = false },
                        filled = true,
                        backgroundColor = MaterialTheme.colors.onPrimary,
                        textColor = MaterialTheme.colors.background,
                        borderColor = MaterialTheme.colors.onPrimary
                    )
                }
            },
            text = ownedByOtherPreview
        )
    }
    // Delivery start shows the spinner. Success hides the spinner and calls onPurchaseDelivered.
    // Failure swaps the spinner for the retry dialog.
    IapServiceEventsHandler(
        onIAPEvent = { event ->
            when (event) {
                is PurchasesDeliveryStart -> {
                    showProgressDlg = true
                }

                is PurchasesDeliverySucceed -> {
                    showProgressDlg = false
                    // Called after the spinner flag is cleared in the same event, so the dialog is
                    // gone on the next recomposition whatever the callback does.
                    onPurchaseDelivered()
                }

                is PurchasesDeliveryFailed -> {
                    showProgressDlg = false
                    // Storing the event both opens the retry dialog and keeps its onRetry for the
                    // button.
                    purchaseFailedAction = event
                }

                is PurchasesFailedToReceiveStatusUpdate -> {
                    showStatusUpdateErrorsAlert = true
                }

                is Completed -> {
                    showStatusUpdateErrorsAlert = false
                }

                is Loading -> {
                    showStatusUpdateErrorsAlert = true
                }

                is Idle -> showAlreadyPurchasedByAnotherUser = true
            }
        }
    )

    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves. The collector keeps the callbacks and context captured on that
    // first run.
    LaunchedEffect(Unit) {
        model.container
            .sideEffectFlow
            .collect(
                SideEffectCollector(
                    onNavigate,
                    onOpenBrowser,
                    iapService,
                    context
                )
            )
    }


    // Read from the state flow on each recomposition, so a change to isLoadingSubscriptionChange
    // re-runs this block.
    val state = model.container.stateFlow.collectAsState().value

    // onLoadingSubscription is composed only while the flag is true and drops out of the tree when
    // it turns false.
    if (state.isLoadingSubscriptionChange) {
        onLoadingSubscription()
    }

}
