/*
 * Wraps Compose content in a MaterialTheme built from the light color palette, the shared shapes,
 * and a typography set picked from a language code.
 */
package com.garbetor.syc.presentation.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import theme.ThemeColors
import theme.ThemeShapes
import theme.TypographyDefaults

private val darkColorPalette = darkColors(
   background = ThemeColors.Background,
   surface = ThemeColors.Surface
)

private val colors = lightColors(
   primary = ThemeColors.Red,
   secondary = ThemeColors.Secondary,
   background = ThemeColors.Background,
   surface = ThemeColors.Surface
)

@Composable
fun SYCTheme(
   lang: String? = "en",
   content: @Composable () -> Unit
) {
   // Only the exact code "cz" selects the body typography; null, the default "en" and any other
   // value fall through to the heading typography.
   val typography = when (lang) {
      "cz" -> TypographyDefaults.bodyTypography
      else -> TypographyDefaults.headingTypography
   }

   MaterialTheme(
      colors = colors,
      typography = typography,
      shapes = ThemeShapes.shapes,
      content = content
   )
}
