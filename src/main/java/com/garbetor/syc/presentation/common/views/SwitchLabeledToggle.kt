/*
 * Draws a Row holding a label, a spacer and a caller-supplied toggle graphic on a pill-shaped
 * track coloured by SwitchColors. The whole Row is a single toggleable target.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A label followed by a custom toggle graphic on the switch's track colour; a tap anywhere on the
 * row flips [checked] through [onCheckedChange].
 */
@Composable
fun switchLabeled(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: @Composable () -> Unit,
    toggle: @Composable () -> Unit,
    spacing: Dp = 8.dp,
    colors: SwitchColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // toggleable hands onCheckedChange the opposite of checked and keeps no state of its own. The
    // caller must store the new value and pass it back as checked. Taps are ignored when enabled
    // is false.
    Row(
        modifier = modifier.toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        label()
        Spacer(Modifier.width(spacing))
        // trackColor returns a State; its value is read for the current enabled and checked pair.
        // RoundedCornerShape(50) means 50 percent corners.
        Box(
            modifier = Modifier.background(colors.trackColor(enabled, checked).value, RoundedCornerShape(50)),
            contentAlignment = Alignment.Center,
        ) {
            toggle()
        }
    }
}
