/*
 * Lays out the sign-in prompt as one centered column: a bold title above a full-width button, with
 * a fixed gap between them. Texts come from string resources, the title font from the theme's
 * typography and the button colour from the theme's primary colour.
 */
package com.garbetor.syc.presentation.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.roundedTextButton

/**
 * Modal content asking a guest to sign in; the sign-in button calls [onLogin].
 */
@Composable
fun LoginDialog(onLogin: () -> Unit) {
    // fillMaxWidth comes before padding, so the 24 dp inset lies inside the full width rather than
    // adding to it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center centres each line of a wrapped title; the column's alignment only
        // centres the Text box itself.
        Text(
            text = stringResource(R.string.sign_in_or_create_an_account),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = LocalSYTypography.current.title,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // The button fills the column's width inside its padding, so it lines up with the title's
        // edges; each tap calls onLogin directly.
        roundedTextButton(
            text = stringResource(R.string.sign_in),
            modifier = Modifier.fillMaxWidth(),
            textColor = Color.White,
            backgroundColor = LocalSYColors.current.primary,
            onClick = onLogin,
        )
    }
}
