package com.garbetor.syc.presentation.common.views.camera

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Lens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Lens icon shown on the take-picture button.
 */
val takePictureIcon: (@Composable () -> Unit) =
    {
        val lens: ImageVector = Icons.Sharp.Lens
        Icon(
            imageVector = lens,
            contentDescription = "Take picture",
            modifier = Modifier
                .size(100.dp)
                .padding(1.dp)
                .border(1.dp, Color.White, CircleShape),
            tint = Color.White
        )
    }
