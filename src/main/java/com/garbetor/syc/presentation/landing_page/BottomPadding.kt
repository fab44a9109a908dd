package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.ScreenLayout

/**
 * The space at the foot of the landing page: the system bottom inset plus room for the floating
 * subscribe bar, which grows with scrollProgress (0 = bar hidden, 1 = fully shown, 80dp).
 */
@Composable
fun BottomPadding(scrollProgress: MutableState<Float>) {
    val progress = scrollProgress.value.coerceIn(0f, 1f)
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(ScreenLayout.bottomInset.value + 80.dp * progress),
    )
}
