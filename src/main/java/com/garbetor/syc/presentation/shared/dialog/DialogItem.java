/*
 * Immutable description of a dialog: optional icon, title, message and button texts, confirm and
 * cancel callbacks, a DialogType, dismissal and cancel-button flags, and two icon colors. The
 * constructor takes a bit mask of defaults and resolves each argument against its default before
 * storing it.
 */
package com.garbetor.syc.presentation.shared.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.Color;

public final class DialogItem {
    public final Integer iconRes;
    public final Integer titleRes;
    public final String message;
    public final Integer confirmTextRes;
    public final Integer cancelTextRes;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onCancel;
    public final DialogType type;
    public final boolean dismissOnOutsideTap;
    public final boolean showCancel;
    public final Color icon;
    public final Color secondaryIcon;

    // Each set bit of i selects the default value of the matching argument.
    public DialogItem(Integer iconRes, Integer titleRes, String message, Integer confirmTextRes, Integer cancelTextRes, Function0 onConfirm, Function0 onCancel, DialogType dialogType, boolean dismissOnOutsideTap, boolean showCancel, Color icon, Color secondaryIcon, int i) {


        // Bit 32 substitutes a shared no-op action instead of null, so a defaulted onConfirm is
        // non-null, while a defaulted onCancel (bit 64) is null.
        onConfirm = (i & 32) != 0 ? DialogItemNoOpActionKt.getDialogItemNoOpAction() : onConfirm;
        // Example: i = 513 (bits 1 and 512) nulls iconRes and forces showCancel to true; every
        // other argument is kept as passed.
        iconRes = (i & 1) != 0 ? null : iconRes;
        titleRes = (i & 2) != 0 ? null : titleRes;
        message = (i & 4) != 0 ? null : message;
        confirmTextRes = (i & 8) != 0 ? null : confirmTextRes;
        cancelTextRes = (i & 16) != 0 ? null : cancelTextRes;
        onCancel = (i & 64) != 0 ? null : onCancel;
        // The boolean defaults are true, so passing false only takes effect when bits 256 and 512
        // are clear.
        dismissOnOutsideTap = (i & 256) != 0 ? true : dismissOnOutsideTap;
        showCancel = (i & 512) != 0 ? true : showCancel;
        icon = (i & 1024) != 0 ? null : icon;
        // The test is inverted here, but the effect matches the lines above: bit 2048 set gives
        // null.
        secondaryIcon = (i & 2048) == 0 ? secondaryIcon : null;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.message = message;
        this.confirmTextRes = confirmTextRes;
        this.cancelTextRes = cancelTextRes;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        // No mask bit is checked for dialogType, so it is stored exactly as passed.
        this.type = dialogType;
        this.dismissOnOutsideTap = dismissOnOutsideTap;
        this.showCancel = showCancel;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
    }
}
