/*
 * Draws an outlined text button as a transparent Surface with a 1 dp border around a clickable
 * Box. The Box's interaction source also feeds a pressed flag, and that flag picks the text colour
 * while a finger is down.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import shapes.AppShapes

/**
 * The outlined text button with its label as given or upper-cased, and a text colour of its own
 * while pressed.
 */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isUppercase: Boolean,
    textColor: Color,
    pressedTextColor: Color,
    enabled: Boolean = true,
) {
    // The source is remembered so it survives recomposition. The same instance is passed to
    // clickable, which is what lets collectIsPressedAsState see the presses.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // height(35.dp) comes before the caller's modifier, so a caller's own height is held to 35 dp.
    // Disabled buttons swap the border to the theme's disabled colour.
    Surface(
        modifier = Modifier.height(35.dp).then(modifier),
        shape = AppShapes.button,
        color = Color.Transparent,
        border = BorderStroke(1.dp, if (enabled) LocalSYColors.current.primary else LocalSYColors.current.disabled),
    ) {
        Box(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = ripple(), enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Disabled takes precedence over pressed: a disabled button always uses disabledText,
            // whatever the pressed state. Upper-casing uses the default locale rules of
            // String.uppercase().
            Text(
                text = if (isUppercase) text.uppercase() else text,
                color = if (!enabled) LocalSYColors.current.disabledText else if (pressed) pressedTextColor else textColor,
                fontSize = 14.sp,
                fontFamily = LocalSYTypography.current.fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}
