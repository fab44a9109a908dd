/*
 * Renders the contact screen: a top bar with a back action, and a centered column showing the
 * logo, a contact line built from the configured email, and a version line at the bottom. Its only
 * input is onBack, and the email is read from the current environment config each time the text is
 * composed.
 */
package com.garbetor.syc.presentation.me.contact

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.me.views.MeTopBarNavigation
import app.config.EnvironmentConfig

/**
 * The scaffold padding is applied to the content box; lint's unused-padding warning is still
 * suppressed here.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ContactView(
    onBack: () -> Unit
) {
    // Only the back button is active; the leading button is disabled and given an empty handler.
    Scaffold(
        topBar = {
            MeTopBarNavigation(
                title = stringResource(R.string.me_contact_us),
                hasLeadingButton = false,
                hasBackButton = true,
                onClickLeadingButton = {},
                onClickBackButton = onBack
            )
        }
    ) { paddingValues ->
        val colors = LocalSYColors.current
        // Colors and fonts come from composition locals, so the caller's theme sets them.
        val typography = LocalSYTypography.current

        // Scaffold padding keeps the box below the top bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The logo is decorative here as well, at 120dp, and a null description leaves it
                // out of accessibility.
                Image(
                    painter = painterResource(id = R.drawable.syc_logo_part_1),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )

                Spacer(Modifier.height(24.dp))

                // The email from the current environment config is passed as the format argument
                // of the question string, so changing the config changes the address shown without
                // editing resources.
                val contactEmail = stringResource(
                    R.string.me_contact_us_question,
                    EnvironmentConfig.current.contactEmail
                )
                // Center alignment keeps a message that wraps to several lines balanced under the
                // logo.
                Text(
                    text = contactEmail,
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    fontFamily = typography.primary,
                    textAlign = TextAlign.Center
                )

                // The weighted spacer absorbs the remaining column height, pushing the version
                // text to the bottom.
                Spacer(Modifier.weight(1f))

                // Bottom padding on the text itself, rather than a trailing spacer, keeps it 8dp
                // above the bottom.
                Text(
                    text = "Version 1.3.128",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colors.textPrimary,
                    fontSize = 12.sp,
                    fontFamily = typography.primary
                )
            }
        }
    }
}
