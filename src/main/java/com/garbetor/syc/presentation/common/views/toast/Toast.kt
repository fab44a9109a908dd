/*
 * Draws a full-width, centred toast bar whose colour and icon come from getToastIcon for the given
 * ToastType, with the message text and an optional action button. The chosen ToastIcon is kept in
 * remembered state and refreshed by an effect keyed on the type. The message is resolved from a
 * string resource and is formatted only when formatArgs is supplied.
 */
package com.garbetor.syc.presentation.common.views.toast

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.HighlightOff
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.presentation.shared.toast.ToastType
import toast.ToastIcon

@Composable
fun Toast(
    @StringRes messageRes: Int, type: ToastType = ToastType.SUCCESS,
    @StringRes actionRes: Int? = null,
    formatArgs: List<Any>? = null,
    onAction: (() -> Unit)? = null
) {
    // remember runs its initializer once, so without the effect below a later change of type would
    // keep showing the first colour and icon.
    val toastIcon = remember { mutableStateOf(getToastIcon(type)) }
    // The effect reruns whenever type changes and overwrites the state. The new icon therefore
    // appears on the recomposition after the effect runs, not on the same frame.
    LaunchedEffect(type) {
        toastIcon.value = getToastIcon(type)
    }
    // With a font scale of 1.3, the 15.sp message becomes about 11.5 sp, which the system scale
    // brings back to roughly 15.
    val fontScale = LocalConfiguration.current.fontScale

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // heightIn comes before the vertical padding, so the 50dp cap includes the two 6dp
        // paddings, leaving at most 38dp for the content. The outer 30dp padding sits outside the
        // clip and background, so it stays transparent.
        Row(
            modifier = Modifier.padding(horizontal = 30.dp).clip(RoundedCornerShape(8.dp))
                .background(toastIcon.value.color).heightIn(max = 50.dp).padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The message uses weight(1f, fill = false), so it only takes the width left after the
            // icon, spacer and button. A long message therefore shrinks or wraps instead of
            // pushing the button off the bar.
            Row(modifier = Modifier.padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    toastIcon.value.icon, contentDescription = null, modifier = Modifier.size(22.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(8.dp))

                // Font sizes are divided by the font scale so they ignore the system text size setting
                Text(
                    text = if (formatArgs != null) stringResource(messageRes, *formatArgs.toTypedArray()) else stringResource(
                        messageRes
                    ), modifier = Modifier.weight(1f, fill = false), color = Color.White, fontSize = 15.sp / fontScale,
                    fontFamily = LocalSYTypography.current.fontFamily
                )
                // Both actionRes and onAction must be non-null. If only one is given, no button is
                // drawn.
                if (actionRes != null && onAction != null) {
                    // The 35dp height fits inside the 38dp content limit set on the outer Row.
                    roundedTextButton(
                        text = stringResource(actionRes),
                        minWidth = 140.dp,
                        maxWidth = androidx.compose.ui.unit.Dp.Unspecified,
                        height = 35.dp,
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        textColor = LocalSYColors.current.accent,
                        fontSize = 12.5.sp / fontScale,
                        backgroundColor = Color.Yellow,
                        onClick = onAction
                    )
                }
            }
        }
    }
}

/**
 * Each call builds a new ToastIcon. Because the when is an expression, it must cover every
 * ToastType value.
 */
fun getToastIcon(type: ToastType): ToastIcon {
    return when (type) {
        ToastType.SUCCESS -> ToastIcon(
            color = Color(0xFF37A748),
            icon = Icons.Filled.Check
        )

        ToastType.DANGER -> ToastIcon(
            color = Color(0xFFFF0000),
            icon = Icons.Filled.HighlightOff
        )

        ToastType.WARNING -> ToastIcon(
            color = Color(0xFFFF9D00),
            icon = Icons.Filled.Error
        )

        // Only this branch uses a translucent colour, so whatever lies behind the toast shows
        // through its background.
        ToastType.INFO -> ToastIcon(
            color = Color.Black.copy(alpha = 0.75f),
            icon = Icons.Filled.Info
        )
    }
}
