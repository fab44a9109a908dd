package theme;

import b1.t0_2;

import com.garbetor.syc.R;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import y2.w_2;

public final class TypographyDefaults {

    public static final FontFamily getPrimaryFontFamily() {
        return primaryFontFamily;
    }

    /**
     * Four weights here; the ThemeTypography default primary family lists six.
     */
    public static final FontFamily primaryFontFamily = FontFamilyKt.FontFamily(
            h2.c_2.a(R.font.lexenddeca_regular, FontWeight.Companion.getNormal(), 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_bold, FontWeight.Companion.getBold(), 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_light, FontWeight.Companion.getLight(), 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_semibold, FontWeight.Companion.getSemiBold(), 0, 0, 12)
    );
    public static final FontFamily secondaryFontFamily = FontFamilyKt.FontFamily(
            h2.c_2.a(R.font.usual_bold, FontWeight.Companion.getBold(), 0, 0, 12),
            h2.c_2.a(R.font.usual_regular, FontWeight.Companion.getNormal(), 0, 0, 12)
    );
    /**
     * Static initializers run in textual order, so this and headingFontFamily must stay above the
     * typographies that read them, or they would read null.
     */
    public static w_2 fontFamilyResolver = FontFamily.k;
    // The last argument of each style and of each typography is the mask of its defaulted arguments
    public static final t0_2 bodyTypography = new t0_2(
            null, new t2.w_2(0L, cl.a_2.j(32), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(24), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, cl.a_2.j(24), null, 196569), new t2.w_2(0L, cl.a_2.j(22), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(20), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(18), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getBold(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105),
            new t2.w_2(0L, cl.a_2.j(13), FontWeight.Companion.getNormal(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getNormal(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getNormal(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, null, new t2.w_2(0L, cl.a_2.j(12), FontWeight.Companion.getNormal(), null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, 11265
    );
    /**
     * Reassigning this or fontFamilyResolver later does not change either typography, which copies
     * the value once when the class loads.
     */
    public static FontFamily headingFontFamily = primaryFontFamily;
    public static final t0_2 headingTypography = new t0_2(
            null, new t2.w_2(0L, cl.a_2.j(26), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(24), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(22), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(20), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(18), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getBold(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105),
            new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getNormal(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getNormal(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), FontWeight.Companion.getNormal(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, null, new t2.w_2(0L, cl.a_2.j(12), FontWeight.Companion.getNormal(), null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, 11265
    );

}
