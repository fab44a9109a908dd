/*
 * Composition local that supplies the DialogController. Reading it with no enclosing provider
 * throws IllegalStateException.
 */
package com.garbetor.syc.presentation.shared.dialog

import androidx.compose.runtime.staticCompositionLocalOf
import dialog.DialogController

val LocalDialogViewController = staticCompositionLocalOf<DialogController> { error("Not provided") }
