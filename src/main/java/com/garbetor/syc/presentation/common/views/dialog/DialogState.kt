package com.garbetor.syc.presentation.common.views.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The dialog slot of a screen: the content set into it is shown until it is set back to null. */
@Composable
fun rememberDialogState(): MutableState<(@Composable () -> Unit)?> = rememberDialogContent()
