/*
 * Shows a centered logo on a white full-screen background and then composes the caller's block
 * alongside it in the same composition.
 */
package com.garbetor.syc.presentation.fromdf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garbetor.syc.R

@Composable
fun LogoView(initializationBlock: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // Main logo image
        Image(
            painter = painterResource(id = R.drawable.logo_syzp_all_langs),
            contentDescription = "Example Studio Logo"
        )
    }
    // Called after the Box, so whatever it emits is composed after the logo, and it runs again on
    // every recomposition of LogoView.
    initializationBlock()
}
