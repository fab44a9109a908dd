/*
 * Draws a flat top bar for a multi-step screen: the theme background with no elevation, a back
 * icon on the left and a step counter on the right. It keeps no state. The caller owns the step
 * number and decides what going back means.
 */
package com.garbetor.syc.presentation.auth.forgotpassword

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/**
 * Top bar of a multi-step flow: a back arrow that calls onBack, and the position "step/totalSteps"
 * at the end (e.g. "2/3").
 */
@Composable
fun ScaffoldStepsTopBar(step: Int, totalSteps: Int, onBack: () -> Unit) {
    // Read once, so the bar's background, the icon tint and the counter colour all come from the
    // same colour set.
    val colors = LocalSYColors.current
    // The counter is not clamped: step 4 with totalSteps 3 shows "4/3".
    TopAppBar(
        modifier = Modifier.fillMaxWidth().height(56.dp),
        backgroundColor = colors.background,
        elevation = 0.dp,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // A fixed 24 dp icon tinted with the theme's icon colour. The empty title slot
                // leaves the space between the icon and the counter blank.
                Icon(
                    painter = painterResource(id = R.drawable.icon_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.icon,
                )
            }
        },
        title = {},
        actions = {
            Text(
                text = "$step/$totalSteps",
                modifier = Modifier.padding(end = 16.dp),
                color = colors.secondaryText,
                fontSize = 14.sp,
                fontFamily = LocalSYFonts.current.primary,
            )
        },
    )
}
