/*
 * Shows the icon composable inside a Box and crossfades to iconContent while isSelected is true.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.garbetor.syc.utils.customClickable

@Composable
fun DescriptionIconButton(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    onClick: (() -> Unit)?,
    iconContent: @Composable () -> Unit = {},
    isSelected: Boolean = false
) {
    // A null onClick adds no click handling here, so the caller's container handles taps.
    val modifierWithClick =
        if (onClick != null) modifier.customClickable(onClick = onClick)
        else modifier

    Box(modifier = modifierWithClick) {
        Crossfade(targetState = isSelected) { isSelected ->
            if (isSelected) iconContent() else icon()
        }
    }
}
