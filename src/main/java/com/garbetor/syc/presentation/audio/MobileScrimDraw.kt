package com.garbetor.syc.presentation.audio

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then a translucent black scrim over it
internal object MobileScrimDraw : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            drawContent()
            // Drawn after drawContent, so the 30% black rect darkens the content instead of
            // sitting beneath it.
            drawRect(color = Color.Black.copy(alpha = 0.3f))
        }
    }
}
