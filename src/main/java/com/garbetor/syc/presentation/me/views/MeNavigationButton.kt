/*
 * Draws a full-width tappable row with an optional leading icon, a label and a gray chevron pushed
 * to the far end by SpaceBetween. Taps call onClick only while expanded is false. The expanded
 * flag also drives an AnimatedVisibility placed after the label, which fades in and grows
 * horizontally on entry and fades out on exit.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalThemeTypography

@Composable
fun MeNavigationButton(
    label: String,
    expanded: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // indication = null means a press shows no ripple. The guard inside the handler makes taps do
    // nothing while expanded is true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { if (!expanded) onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading icon and text
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no leadingIcon nothing is drawn here, but the following 8.dp spacer still
            // indents the label.
            leadingIcon?.invoke()

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = label,
                fontSize = 15.sp,
                fontFamily = LocalThemeTypography.current.secondary
            )

            // This spacer sits between the label and the animated area whether or not that area is
            // visible.
            Spacer(modifier = Modifier.width(8.dp))

            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn() + expandHorizontally(),
                exit = fadeOut()
            ) {
            }
        }

        // Trailing chevron icon
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            colorFilter = ColorFilter.tint(Color(0xFFB8B6B6))
        )
    }
}
