/*
 * Keeps the single dialog's state in a StateFlow. Each show overload builds a DialogItem through
 * the private item() helper and replaces the current state; dismiss resets it to an empty
 * DialogState. A new show overwrites a dialog that is still open rather than queueing it. The
 * overloads differ only in parameter names, order and defaults. The loading ones call show(item)
 * directly; the rest end in the ten-argument show.
 */
package dialog

import com.garbetor.syc.presentation.shared.dialog.DialogItem
import com.garbetor.syc.presentation.shared.dialog.DialogType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The one app-wide dialog host: screens and view models put a [DialogItem] into [state] and
 * DialogView shows it until [dismiss]. A message given as a string resource travels beside the
 * item as [DialogState.messageRes].
 */
@Singleton
class DialogController @Inject constructor() {

    /**
     * content is another name for dialogItem. The default DialogState, with both values null, is
     * the state dismiss restores.
     */
    data class DialogState(val dialogItem: DialogItem? = null, val messageRes: Int? = null) {
        val content: DialogItem? get() = dialogItem
    }

    /**
     * Only this class writes the state; collectors get the read-only view.
     */
    private val _state = MutableStateFlow(DialogState())
    val state: StateFlow<DialogState> = _state.asStateFlow()

    /**
     * Replaces whatever dialog is current. messageRes travels beside the item, and the item's own
     * message text is left as built.
     */
    fun show(item: DialogItem, messageRes: Int? = null) {
        _state.value = DialogState(item, messageRes)
    }

    fun dismiss() {
        _state.value = DialogState()
    }

    fun hide() = dismiss()

    /** A blocking progress dialog. */
    fun showLoading(cancelable: Boolean = true, cancelOnTouchOutside: Boolean = true) {
        // A loading item has no title, message or callbacks. cancelable sets showCancel, and
        // cancelOnTouchOutside sets dismissOnOutsideTap.
        show(item(type = DialogType.Loading, dismissOnOutsideTap = cancelOnTouchOutside, showCancel = cancelable))
    }

    fun show(cancelable: Boolean, dismissOnClickOutside: Boolean) =
        showLoading(cancelable = cancelable, cancelOnTouchOutside = dismissOnClickOutside)

    /** A progress dialog; [show] says whether it may be closed, an indeterminate one is the full-screen kind. */
    fun show(
        show: Boolean,
        isIndeterminate: Boolean,
        type: DialogType = if (isIndeterminate) DialogType.Loading else DialogType.SimpleLoading,
    ) {
        // The single flag sets both dismissOnOutsideTap and showCancel. Example: show(true, false)
        // gives a SimpleLoading dialog that offers cancel and closes on an outside tap.
        show(
            item(
                type = type,
                dismissOnOutsideTap = show,
                showCancel = show,
            )
        )
    }

    fun show(
        title: Int?,
        description: Int?,
        type: DialogType,
        message: String?,
        confirmTextRes: Int?,
        cancelTextRes: Int?,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)?,
        dismissOnOutsideTap: Boolean,
        showCancel: Boolean,
    ) {
        // description is a string resource passed as messageRes beside the item, while message is
        // literal text inside it. Either may be null.
        show(
            item(
                title = title,
                message = message,
                confirmTextRes = confirmTextRes,
                cancelTextRes = cancelTextRes,
                onConfirm = onConfirm,
                onCancel = onCancel,
                type = type,
                dismissOnOutsideTap = dismissOnOutsideTap,
                showCancel = showCancel,
            ),
            description,
        )
    }

    /**
     * This overload and the next two pass a null message and true for both dismissOnOutsideTap and
     * showCancel.
     */
    fun show(
        title: Int?,
        message: Int?,
        type: DialogType,
        positiveButton: Int? = null,
        negativeButton: Int? = null,
        onPositiveClick: () -> Unit = {},
        onNegativeClick: (() -> Unit)? = null,
    ) = show(title, message, type, null, positiveButton, negativeButton, onPositiveClick, onNegativeClick, true, true)

    fun show(
        type: DialogType,
        title: Int?,
        content: Int? = null,
        buttonOk: Int? = null,
        buttonCancel: Int? = null,
        onOk: () -> Unit = {},
        onCancel: (() -> Unit)? = null,
    ) = show(title, content, type, null, buttonOk, buttonCancel, onOk, onCancel, true, true)

    fun showDialog(
        title: Int?,
        message: Int?,
        type: DialogType,
        confirmButtonTextResId: Int? = null,
        cancelButtonTextResId: Int? = null,
        confirmBlock: () -> Unit = {},
        cancelBlock: (() -> Unit)? = null,
    ) = show(title, message, type, null, confirmButtonTextResId, cancelButtonTextResId, confirmBlock, cancelBlock, true, true)

    /**
     * No button texts are given. action runs on confirm, and there is no cancel callback.
     */
    fun showDialog(
        title: Int?,
        description: Int?,
        status: DialogType,
        content: String? = null,
        action: () -> Unit = {},
    ) = show(title, description, status, content, null, null, action, null, true, true)

    /**
     * confirmButton labels the confirm button and onClose runs on confirm. There is no cancel text
     * or callback.
     */
    fun showDialog(
        title: Int? = null,
        description: Int?,
        type: DialogType,
        content: String? = null,
        confirmButton: Int? = null,
        onClose: () -> Unit,
    ) = show(title, description, type, content, confirmButton, null, onClose, null, true, true)

    // A given onCancel takes the place of the plain dismissal in DialogView, so it closes the
    // dialog before it runs.
    private fun item(
        title: Int? = null,
        message: String? = null,
        confirmTextRes: Int? = null,
        cancelTextRes: Int? = null,
        onConfirm: () -> Unit = {},
        onCancel: (() -> Unit)? = null,
        type: DialogType,
        dismissOnOutsideTap: Boolean,
        showCancel: Boolean,
    ) = DialogItem(
        null, title, message, confirmTextRes, cancelTextRes, onConfirm,
        onCancel?.let { cancel -> { dismiss(); cancel() } },
        type, dismissOnOutsideTap, showCancel, null, null, 0,
    )
}

/**
 * This alias and the next name the same class, so injecting any of the names yields the one
 * singleton.
 */
typealias DialogViewController = DialogController

typealias DialogViewModel = DialogController
