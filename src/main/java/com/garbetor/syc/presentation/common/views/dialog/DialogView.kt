/*
 * Draws whichever dialog the controller's state holds as a full-screen overlay that fades in while
 * an item is present and fades out when it is cleared. DialogView collects the controller's state,
 * derives visibility and dismissal flags from the current item, and picks a body by the item's
 * type. Back presses, outside taps and the confirm dialog's cancel action all go through
 * handleDismiss, which prefers the item's own onCancel over dismissing through the controller.
 * rememberDialogContent keeps a nullable composable slot that is drawn at the caller's position
 * whenever it is set.
 */
package com.garbetor.syc.presentation.common.views.dialog

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.format.AppLogger
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.BackHandler
import dialog.DialogController
import com.garbetor.syc.presentation.shared.dialog.DialogType
import com.garbetor.syc.utils.onOutsideTap

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun DialogView(
    dialogViewModel: DialogController,
) {
    // Every later read goes through dialogState.value inside the lambdas, so a remembered callback
    // sees the item current at call time rather than the one present when it was built.
    val dialogState = dialogViewModel.state.collectAsState()
    AppLogger.logVerbose(tag = "DialogViewModel", "DialogView $dialogViewModel")
    val visible =
        dialogState.value.dialogItem != null

    // The == true check turns a missing item or a missing flag into false, so with no dialog
    // shown, back presses and outside taps do nothing.
    val dismissOnTap =
        dialogState.value.dialogItem?.dismissOnOutsideTap == true

    // Here this flag only serves as a remember key, so a change in showCancel rebuilds the
    // outside-tap handler; the handler itself never reads it.
    val hasOutsideDismiss =
        dialogState.value.dialogItem?.showCancel == true

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier.padding(10.dp)
    ) {

        // When disabled, the back press is left to other handlers; it is enabled only for a
        // visible item that allows outside dismissal.
        BackHandler(
            enabled = visible && dismissOnTap,
            onBack = remember(dismissOnTap, dialogState, dialogViewModel) {
                {
                    if (dismissOnTap) dialogState.handleDismiss(dialogViewModel)
                }
            }
        )



                // The scrim takes its colour from the item's icon field and falls back to the
                // fixed colour literal when that is null.
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxSize()
                        .background(dialogState.value.dialogItem?.icon ?: Color(0xAA000000))
                        .onOutsideTap(
                            onTap = remember(dismissOnTap, hasOutsideDismiss, dialogState, dialogViewModel) {
                                {
                                    // An outside tap dismisses only when the item allows
                                    // outside-tap dismissal; otherwise the dialog stays
                                    // open.
                                    if (dismissOnTap) {
                                        dialogState.handleDismiss(dialogViewModel)
                                    }
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {

                    // A null item, Error and any other type render only the empty scrim, and the
                    // two loading types have no buttons, so they close only by back press or
                    // outside tap when dismissOnTap allows it, or when the controller clears them.
                    when (dialogState.value.dialogItem?.type) {
                        DialogType.Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(45.dp),
                                color = LocalSYColors.current.primary,
                                strokeWidth = 3.5.dp)
                        }
                        DialogType.SimpleLoading -> {
                            // Unlike Loading, which uses the theme's primary colour, this spinner
                            // is tinted from secondaryIcon and defaults to white.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(50.dp),
                                color = dialogState.value.dialogItem?.secondaryIcon ?: Color.White,
                                strokeWidth = 2.dp)
                        }
                        DialogType.Confirm -> {
                            // messageId is read from the state itself, while every other argument
                            // comes from the item.
                            ConfirmDialog(
                                title = dialogState.value.dialogItem?.titleRes,
                                messageId = dialogState.value.messageRes,
                                message = dialogState.value.dialogItem?.message,
                                buttonText = dialogState.value.dialogItem?.confirmTextRes,
                                cancelText = dialogState.value.dialogItem?.cancelTextRes ,
                                onConfirm = remember(dialogState, dialogViewModel) {{
                                    // The item's onConfirm runs before dismiss, so it can still
                                    // read the shown item; dismiss runs even when onConfirm is
                                    // null.
                                    dialogState.value.dialogItem?.onConfirm?.invoke()
                                    dialogViewModel.dismiss()
                                }},
                                onCancel = remember(dismissOnTap, dialogState, dialogViewModel) {
                                    {
                                        // The cancel action does nothing unless the item allows
                                        // outside dismissal, matching the dismissible flag passed
                                        // below.
                                        if (dismissOnTap) dialogState.handleDismiss(dialogViewModel)
                                    }
                                },
                                dismissible = dismissOnTap
                            )
                        }
                        DialogType.Message -> {
                            MessageDialog(
                                title = dialogState.value.dialogItem?.titleRes,
                                message = dialogState.value.dialogItem?.message,
                                messageId = dialogState.value.messageRes,
                                onConfirm = remember(dialogState, dialogViewModel) {{
                                    dialogState.value.dialogItem?.onConfirm?.invoke()
                                    dialogViewModel.dismiss()
                                }},
                            )
                        }
                        DialogType.Error -> {}
                        else -> {}
                    }
                }
            }
        }


/**
 * If the item has onCancel, only that callback runs and dismiss is not called here, so the
 * callback must clear the dialog itself; with no item or no onCancel, the controller's dismiss
 * runs.
 */
fun State<DialogController.DialogState>.handleDismiss(
    dialogViewModel: DialogController
) {

    val onCancel = value.dialogItem?.onCancel
    if (onCancel != null) {
        onCancel()
    } else {
        dialogViewModel.dismiss()
    }
}

@Composable
fun rememberDialogContent(): MutableState<(@Composable () -> Unit)?> {
    // remember keeps one MutableState across recompositions; writing a lambda to it recomposes
    // this function, which then draws that content.
    val content = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // A null slot draws nothing.
    content.value?.invoke()
    return content
}
