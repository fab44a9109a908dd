/*
 * Toast severity levels: success, danger, warning, and information.
 */
package com.garbetor.syc.presentation.shared.toast;

public enum ToastType {
    SUCCESS,
    DANGER,
    WARNING,
    INFO
}
