package gj

import com.garbetor.syc.presentation.shared.toast.ToastType

/** The button of a toast: its label and what a tap on it does. */
data class ToastAction(val textRes: Int, val onAction: () -> Unit)

/** One toast: the message resource [id] (formatted with [formatArgs]), shown for [duration] ms. */
data class Toast(
    val id: Int,
    val type: ToastType,
    val duration: Long,
    val action: ToastAction? = null,
    val formatArgs: List<Any?>? = null,
)

/**
 * What ToastView shows: the current [toast] and whether it is [visible]; [duration] is the time in
 * ms the toast takes to slide in or out.
 */
data class ToastState(
    val toast: Toast? = null,
    val visible: Boolean = false,
    val duration: Long = 300,
)
