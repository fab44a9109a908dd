/*
 * Builds a labelled icon button: a rounded, ripple-clickable column with a DescriptionIconButton
 * above a centred white label. The isSelected flag drives both parts. The inner crossfade swaps
 * the icon, and the outer one swaps the whole column and its label text.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.customClickable

@Composable
fun DescriptionTextIconButton(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    isSelected: Boolean = false,
    defaultText: String,
    text: String = "",
    iconContent: @Composable () -> Unit = {},
    textColor: TextUnit = 16.sp
) {
    // During a transition, both the old and the new column are drawn, each with its own value of
    // it.
    Crossfade(targetState = isSelected) {
        // Clipping comes before customClickable so the ripple stays inside the 4dp rounded
        // corners. Padding comes after it, so the vertical padding is also part of the tap area.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .customClickable(showRipple = true, onClick = onClick)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passing onClick as null leaves taps to the surrounding column, so one ripple covers
            // both the icon and the label.
            DescriptionIconButton(
                icon = icon,
                onClick = null,
                iconContent = { iconContent() },
                isSelected = isSelected
            )

            Spacer(Modifier.padding(vertical = 2.dp))
            // A selected state with text "12" shows "12". A selected state with blank text, or any
            // unselected state, shows defaultText.
            Text(
                text = if (it && !text.isBlank()) text else defaultText,
                color = Color.White,
                fontSize = textColor,
                fontFamily = LocalSYTypography.current.fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}
