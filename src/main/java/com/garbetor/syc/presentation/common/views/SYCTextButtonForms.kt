package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garbetor.syc.presentation.common.theme.LocalSYColors

/*
 * The other argument forms the auth screens call SYCTextButton with. Each names one argument the
 * main form lacks (isFilled, singleLine, title, hasBackground, isPrimary), so a call picks exactly
 * one form. A filled button is the main form's selected one, coloured with the fill.
 */

/** A button filled with [backgroundColor] when [isFilled], outlined otherwise. */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isFilled: Boolean,
    backgroundColor: Color = LocalSYColors.current.primary,
    contentColor: Color = LocalSYColors.current.primary,
) = SYCTextButton(
    modifier = modifier, text = text, onClick = onClick, enabled = enabled, selected = isFilled,
    selectedColor = backgroundColor, textColor = contentColor, borderColor = backgroundColor,
)

/** A filled one-line button, with a spinner while [isLoading]. */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    singleLine: Boolean,
    textColor: Color = Color.White,
    contentColor: Color = textColor,
    backgroundColor: Color = LocalSYColors.current.primary,
    isLoading: Boolean = false,
) = SYCTextButton(
    modifier = modifier, text = text, onClick = onClick, enabled = enabled, selected = true,
    selectedColor = backgroundColor, textColor = contentColor, borderColor = backgroundColor,
    loading = isLoading,
)

/**
 * A button titled [title]; it takes clicks only when both [enabled] and [isEnabled] hold (and
 * [innerEnabled]), and is filled unless [isOutlined].
 */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isEnabled: Boolean = true,
    innerEnabled: Boolean = true,
    enableRipple: Boolean = true,
    isOutlined: Boolean = false,
    backgroundColor: Color = LocalSYColors.current.primary,
    contentColor: Color = Color.White,
    isLoading: Boolean = false,
) = SYCTextButton(
    modifier = modifier, text = title, onClick = onClick, enabled = enabled && isEnabled && innerEnabled,
    selected = !isOutlined, selectedColor = backgroundColor,
    textColor = if (isOutlined) backgroundColor else contentColor, borderColor = backgroundColor,
    loading = isLoading,
)

/** A button filled with [backgroundColor] when [hasBackground]. */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    isEnabled: Boolean = true,
    hasBackground: Boolean,
    backgroundColor: Color = LocalSYColors.current.primary,
    textColor: Color = Color.White,
    isLoading: Boolean = false,
) = SYCTextButton(
    modifier = modifier, text = text, onClick = onClick, enabled = isEnabled, selected = hasBackground,
    selectedColor = backgroundColor, textColor = textColor, borderColor = backgroundColor,
    loading = isLoading,
)

/** The screen's main button (filled with [backgroundColor]) when [isPrimary], else outlined. */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isPrimary: Boolean,
    backgroundColor: Color = LocalSYColors.current.primary,
    textColor: Color = Color.White,
    isLoading: Boolean = false,
) = SYCTextButton(
    modifier = modifier, text = text, onClick = onClick, enabled = enabled, selected = isPrimary,
    selectedColor = backgroundColor, textColor = textColor, borderColor = backgroundColor,
    loading = isLoading,
)

/** The social sign-in button as the welcome-back screen calls it, with [onClick] for signIn. */
@Composable
fun SYCSocialLoginButton(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
) = SYCSocialLoginButton(
    text = text, backgroundColor = backgroundColor, contentColor = contentColor, icon = icon, signIn = onClick,
)
