package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's typography, provided through LocalSYTypography: font families and the body text styles. */
class SYTypography(
    val fontFamily: FontFamily = TypographyDefaults.primaryFontFamily,
    val primary: FontFamily = fontFamily,
    val secondary: FontFamily = TypographyDefaults.secondaryFontFamily,
    val title: FontFamily = TypographyDefaults.headingFontFamily,
    val body: TextStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val body1: TextStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp),
    val body2: TextStyle = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp),
)
