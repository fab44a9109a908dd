/*
 * Renders the about screen: a scaffold whose top bar offers only a back action, and a centered
 * column with the logo, the about text, a website button and a version line at the bottom. Both
 * actions are callbacks, so the caller decides what back and opening the website do, and the
 * screen keeps no state of its own.
 */
package com.garbetor.syc.presentation.me.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.me.views.MeTopBarNavigation
import app.format.AppLogger

@Composable
fun AboutView(
    onBack: () -> Unit,
    onOpenWebsite: () -> Unit
) {
    // The leading button is disabled and given an empty handler; only the back button is wired, to
    // onBack.
    Scaffold(
        topBar = {
            MeTopBarNavigation(
                title = stringResource(R.string.me_about_us),
                hasLeadingButton = false,
                hasBackButton = true,
                onClickLeadingButton = {},
                onClickBackButton = onBack
            )
        }
    ) { paddingValues ->
        AppLogger.logVerbose("Recomposition", "AboutView $paddingValues")
        // Colors and fonts are read from composition locals, so the theme the caller provides sets
        // them.
        val colors = LocalSYColors.current
        val typography = LocalSYTypography.current

        // Applying paddingValues keeps the content clear of the top bar, and the column is
        // centered in the space that remains.
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the logo as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.syc_logo_part_1),
                    contentDescription = null,
                    modifier = Modifier.size(110.dp)
                )
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.me_about_us_content),
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    fontFamily = typography.primary
                )
                Spacer(Modifier.height(24.dp))
                // Tapping passes straight to onOpenWebsite; this view opens nothing itself.
                SYCTextButton(
                    text = stringResource(R.string.me_enter_shenyun_website),
                    onClick = onOpenWebsite,
                    textColor = colors.accent,
                    borderColor = Color.White
                )
                // The weighted spacer takes all height left over in the column, which pushes the
                // version text to the bottom.
                Spacer(Modifier.fillMaxHeight().weight(1f))
                Text(
                    text = "Version 1.3.128 (1158000)",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                )
                // Keeps an 8dp gap below the version text.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
