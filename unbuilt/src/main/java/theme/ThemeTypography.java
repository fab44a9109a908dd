package theme;

import com.garbetor.syc.R;

import y2.e_2;
import y2.m_2;

/**
 * Unlike TypographyDefaults, the no-argument constructor builds its own family objects, so its
 * primary family lists six weights, not four.
 */
public final class ThemeTypography {
    public final e_2 primary;
    public final e_2 secondary;
    public final e_2 notoSans;

    /**
     * Equality and hashCode use all three families, and hashCode calls each one, so none may be
     * null.
     */
    public ThemeTypography(e_2 primary, e_2 secondary, e_2 notoSans) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primary, "primary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secondary, "secondary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notoSans, "notoSans");

        this.primary = primary;
        this.secondary = secondary;
        this.notoSans = notoSans;

    }
    public ThemeTypography() {
        // Each font: resource, weight, two defaulted arguments and the mask marking them as defaulted
        this(
                f.a_2.a(
                        h2.c_2.a(R.font.lexenddeca_regular, m_2.x, 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_bold, m_2.A, 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_light, m_2.w, 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_semibold, m_2.z, 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_extralight, m_2.v, 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_thin, m_2.u, 0, 0, 12)
                ),
                f.a_2.a(
                        h2.c_2.a(R.font.usual_bold, m_2.A, 0, 0, 12),
                        h2.c_2.a(R.font.usual_regular, m_2.x, 0, 0, 12)
                ),
                f.a_2.a(
                        h2.c_2.a(R.font.notosanstc_bold, m_2.A, 0, 0, 12),
                        h2.c_2.a(R.font.notosanstc_medium, m_2.p, 0, 0, 12),
                        h2.c_2.a(R.font.notosanstc_regular, m_2.x, 0, 0, 12)
                )
        );
    }

    /**
     * notoSans is read only through its public field.
     */
    public e_2 getPrimary() {
        return primary;
    }

    public e_2 getSecondary() {
        return secondary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeTypography)) return false;

        ThemeTypography that = (ThemeTypography) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(primary, that.primary)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(secondary, that.secondary)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(notoSans, that.notoSans)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = primary.hashCode();
        result = 31 * result + secondary.hashCode();
        result = 31 * result + notoSans.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SYThemeTypography(primary=" + primary + ", secondary=" + secondary + ", notoSans=" + notoSans + ')';
    }
}
