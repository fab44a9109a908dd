/*
 * Holds a close icon and a back icon as composable lambdas that callers can pass into icon slots.
 * Both are fixed at 24 dp and tinted with the theme's primary color.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object StepsSingletons {
    /**
     * Draws the built-in Material Close vector.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Quit",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.primary
        )
    }

    /**
     * Draws the app's icon_back drawable rather than a Material vector. Its content description
     * differs from the close icon's, so accessibility services announce the two separately.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = "Previous",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.primary
        )
    }
}
