/*
 * Empty callback for dialog items that should do nothing when chosen.
 */
package com.garbetor.syc.presentation.shared.dialog

val DialogItemNoOpAction: () -> Unit = {
    // No-op
}
