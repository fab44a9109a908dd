package theme;

import b1.t0_2;

import com.garbetor.syc.R;

import y2.e_2;
import y2.m_2;
import y2.w_2;

public final class TypographyDefaults {

    public static final e_2 getPrimaryFontFamily() {
        return primaryFontFamily;
    }

    /**
     * Four weights here; the ThemeTypography default primary family lists six.
     */
    public static final e_2 primaryFontFamily = f.a_2.a(
            h2.c_2.a(R.font.lexenddeca_regular, m_2.x, 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_bold, m_2.A, 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_light, m_2.w, 0, 0, 12),
            h2.c_2.a(R.font.lexenddeca_semibold, m_2.z, 0, 0, 12)
    );
    public static final e_2 secondaryFontFamily = f.a_2.a(
            h2.c_2.a(R.font.usual_bold, m_2.A, 0, 0, 12),
            h2.c_2.a(R.font.usual_regular, m_2.x, 0, 0, 12)
    );
    /**
     * Static initializers run in textual order, so this and headingFontFamily must stay above the
     * typographies that read them, or they would read null.
     */
    public static w_2 fontFamilyResolver = e_2.k;
    // The last argument of each style and of each typography is the mask of its defaulted arguments
    public static final t0_2 bodyTypography = new t0_2(
            null, new t2.w_2(0L, cl.a_2.j(32), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(24), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, cl.a_2.j(24), null, 196569), new t2.w_2(0L, cl.a_2.j(22), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(20), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(18), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.A, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105),
            new t2.w_2(0L, cl.a_2.j(13), m_2.x, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.x, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.x, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, null, new t2.w_2(0L, cl.a_2.j(12), m_2.x, null, null, fontFamilyResolver, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, 11265
    );
    /**
     * Reassigning this or fontFamilyResolver later does not change either typography, which copies
     * the value once when the class loads.
     */
    public static e_2 headingFontFamily = primaryFontFamily;
    public static final t0_2 headingTypography = new t0_2(
            null, new t2.w_2(0L, cl.a_2.j(26), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(24), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(22), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(20), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(18), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.A, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105),
            new t2.w_2(0L, cl.a_2.j(16), m_2.x, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.x, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), new t2.w_2(0L, cl.a_2.j(16), m_2.x, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, null, new t2.w_2(0L, cl.a_2.j(12), m_2.x, null, null, headingFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105), null, 11265
    );

}
