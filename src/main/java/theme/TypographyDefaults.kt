/*
 * Defines the app's font families and two Material typographies built once from them.
 * primaryFontFamily and secondaryFontFamily bundle font resources by weight. bodyTypography sets
 * its styles in fontFamilyResolver, the platform sans-serif unless reassigned. headingTypography
 * sets its styles in headingFontFamily, which starts as the primary family. SYFonts and
 * SYTypography take their default families from here each time one is constructed, so a later
 * reassignment of headingFontFamily reaches instances built afterwards, though not the two
 * typographies.
 */
package theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R

/**
 * Only headingFontFamily and fontFamilyResolver are mutable; the families and typographies are
 * fixed references once the object has loaded.
 */
object TypographyDefaults {

    /**
     * Four weights here; the ThemeTypography default primary family lists six.
     */
    val primaryFontFamily: FontFamily = FontFamily(
            Font(R.font.lexenddeca_regular, FontWeight.Normal),
            Font(R.font.lexenddeca_bold, FontWeight.Bold),
            Font(R.font.lexenddeca_light, FontWeight.Light),
            Font(R.font.lexenddeca_semibold, FontWeight.SemiBold)
    )
    /**
     * This family has files for Bold and Normal only; no other weight has a file of its own here.
     */
    val secondaryFontFamily: FontFamily = FontFamily(
            Font(R.font.usual_bold, FontWeight.Bold),
            Font(R.font.usual_regular, FontWeight.Normal)
    )
    /**
     * Static initializers run in textual order, so this and headingFontFamily must stay above the
     * typographies that read them, or they would read null.
     */
    var fontFamilyResolver: GenericFontFamily = FontFamily.SansSerif
    // Styles not given here keep Typography's defaults
    val bodyTypography = Typography(
            h1 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver), h2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver, lineHeight = 24.sp), h3 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver), h4 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver), h5 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver), h6 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyResolver),
            subtitle1 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamilyResolver), subtitle2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamilyResolver), body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamilyResolver), caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamilyResolver)
    )
    /**
     * Reassigning this or fontFamilyResolver later does not change either typography, which copies
     * the value once when the class loads.
     */
    var headingFontFamily: FontFamily = primaryFontFamily
    /**
     * Unlike bodyTypography, h1 here is 26sp rather than 32sp, subtitle1 is 16sp rather than 13sp,
     * and h2 sets no line height; unlisted styles likewise keep Typography's defaults.
     */
    val headingTypography = Typography(
            h1 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily), h2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily), h3 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily), h4 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily), h5 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily), h6 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily),
            subtitle1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = headingFontFamily), subtitle2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = headingFontFamily), body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = headingFontFamily), caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = headingFontFamily)
    )

}
