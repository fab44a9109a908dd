package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families, provided through LocalSYFonts: Lexend Deca for text, Usual as the second family. */
class SYFonts(
    val primary: FontFamily = TypographyDefaults.primaryFontFamily,
    val secondary: FontFamily = TypographyDefaults.secondaryFontFamily,
    val heading: FontFamily = TypographyDefaults.headingFontFamily,
    val fontFamily: FontFamily = primary,
    val regular: FontFamily = primary,
    val main: FontFamily = primary,
    val medium: FontFamily = primary,
    val numeric: FontFamily = primary,
    val name: FontFamily = primary,
    val text: FontFamily = primary,
    val body: FontFamily = primary,
    val bodyFont: FontFamily = primary,
    val bodyFontFamily: FontFamily = primary,
    val title: FontFamily = heading,
    val titleFont: FontFamily = heading,
    val titleFontFamily: FontFamily = heading,
)
