/*
 * Kinds of dialog: confirmation, error, warning, message, and two loading variants.
 */
package com.garbetor.syc.presentation.shared.dialog;

public enum DialogType {
    Confirm,
    Error,
    Warning,
    Message,
    Loading,
    SimpleLoading
}
