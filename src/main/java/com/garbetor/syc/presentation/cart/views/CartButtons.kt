package com.garbetor.syc.presentation.cart.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The cart's filled buttons (discover, checkout), in [backgroundColor], with a spinner while [isLoading]. */
@Composable
internal fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color,
    textColor: Color,
    isLoading: Boolean = false,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled = enabled,
    selected = true,
    selectedColor = backgroundColor,
    textColor = textColor,
    borderColor = backgroundColor,
    loading = isLoading,
)
