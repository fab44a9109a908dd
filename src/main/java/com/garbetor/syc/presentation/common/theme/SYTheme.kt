/*
 * Declares the composition locals that carry the app's colours, fonts, typography and a flattened
 * theme bundle. Each local defaults to a freshly built instance when no provider sets one.
 * SYThemeValues reads chosen members of SYColors and SYFonts into vals once, at construction.
 * SYTheme reads the current locals by name.
 */
package com.garbetor.syc.presentation.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import theme.SYColors
import theme.SYFonts
import theme.SYTypography

/**
 * These are static locals: providing a new value recomposes the whole provided subtree instead of
 * only the places that read it.
 */
val LocalSYColors = staticCompositionLocalOf { SYColors() }
val LocalSYFonts = staticCompositionLocalOf { SYFonts() }
val LocalSYTypography = staticCompositionLocalOf { SYTypography() }
val LocalSYTheme = staticCompositionLocalOf { SYThemeValues() }

/** The theme values that views read together: the colour set's and the fonts' most used members. */
class SYThemeValues(colors: SYColors = SYColors(), fonts: SYFonts = SYFonts()) {
    val fontFamily = fonts.fontFamily
    val titleFontFamily = fonts.titleFontFamily
    val bodyFontFamily = fonts.bodyFontFamily
    val primary = colors.primary
    val accent = colors.accent
    val background = colors.background
    val surface = colors.surface
    /**
     * Some members are renamed here: onSurface takes the colour set's text, spanTextColor its
     * secondaryText, and premiumBackground its highlight.
     */
    val onSurface = colors.text
    val textColor = colors.textColor
    val primaryText = colors.primaryText
    val spanTextColor = colors.secondaryText
    val hintTextColor = colors.hintText
    val link = colors.link
    val borderColor = colors.borderColor
    val premiumBackground = colors.highlight
    val tint = colors.tint
}

/** The current fonts and colours, for views that read them by name. */
object SYTheme {
    val fonts: SYFonts
        @Composable @ReadOnlyComposable get() = LocalSYFonts.current
    val colors: SYColors
        @Composable @ReadOnlyComposable get() = LocalSYColors.current
}
