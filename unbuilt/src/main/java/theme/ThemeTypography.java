/*
 * Bundles three Compose font families (primary, secondary and notoSans) into one immutable value.
 * Callers can pass the families in, or use the no-argument constructor, which builds each family
 * from bundled font resources. The equals, hashCode and toString methods all cover the three
 * fields in the same order, so two instances act as equal values when their families match.
 */
package theme;

import com.garbetor.syc.R;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Unlike TypographyDefaults, the no-argument constructor builds its own family objects, so its
 * primary family lists six weights, not four.
 */
public final class ThemeTypography {
    public final FontFamily primary;
    public final FontFamily secondary;
    public final FontFamily notoSans;

    /**
     * Equality and hashCode use all three families, and hashCode calls each one, so none may be
     * null.
     */
    public ThemeTypography(FontFamily primary, FontFamily secondary, FontFamily notoSans) {
        // Each check throws at construction and names the parameter, so a null family fails here
        // instead of later inside hashCode.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primary, "primary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secondary, "secondary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notoSans, "notoSans");

        this.primary = primary;
        this.secondary = secondary;
        this.notoSans = notoSans;

    }
    /**
     * Every call builds fresh family objects, so two default instances are equal only as far as
     * FontFamily's own equals allows. Secondary gets bold and normal, and notoSans gets bold,
     * medium and normal.
     */
    public ThemeTypography() {
        // Each font: resource, weight, two defaulted arguments and the mask marking them as defaulted
        this(
                FontFamilyKt.FontFamily(
                        h2.c_2.a(R.font.lexenddeca_regular, FontWeight.Companion.getNormal(), 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_bold, FontWeight.Companion.getBold(), 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_light, FontWeight.Companion.getLight(), 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_semibold, FontWeight.Companion.getSemiBold(), 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_extralight, FontWeight.Companion.getExtraLight(), 0, 0, 12),
                        h2.c_2.a(R.font.lexenddeca_thin, FontWeight.Companion.getThin(), 0, 0, 12)
                ),
                FontFamilyKt.FontFamily(
                        h2.c_2.a(R.font.usual_bold, FontWeight.Companion.getBold(), 0, 0, 12),
                        h2.c_2.a(R.font.usual_regular, FontWeight.Companion.getNormal(), 0, 0, 12)
                ),
                FontFamilyKt.FontFamily(
                        h2.c_2.a(R.font.notosanstc_bold, FontWeight.Companion.getBold(), 0, 0, 12),
                        h2.c_2.a(R.font.notosanstc_medium, FontWeight.Companion.getMedium(), 0, 0, 12),
                        h2.c_2.a(R.font.notosanstc_regular, FontWeight.Companion.getNormal(), 0, 0, 12)
                )
        );
    }

    /**
     * notoSans is read only through its public field.
     */
    public FontFamily getPrimary() {
        return primary;
    }

    /**
     * Returns the stored reference, as getPrimary does.
     */
    public FontFamily getSecondary() {
        return secondary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails the instanceof check, so it returns false. The class is final, so
        // no subclass can break symmetry.
        if (!(other instanceof ThemeTypography)) return false;

        ThemeTypography that = (ThemeTypography) other;

        // areEqual is null-safe. Fields are compared in declaration order, and the first mismatch
        // returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(primary, that.primary)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(secondary, that.secondary)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(notoSans, that.notoSans)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The result works out as 961·primary + 31·secondary + notoSans. For hashes 1, 2 and 3
        // that gives 961 + 62 + 3 = 1026, and larger values wrap silently in int arithmetic.
        int result = primary.hashCode();
        result = 31 * result + secondary.hashCode();
        result = 31 * result + notoSans.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The prefix is SYThemeTypography, not the class's simple name, and each family prints
        // through its own toString.
        return "SYThemeTypography(primary=" + primary + ", secondary=" + secondary + ", notoSans=" + notoSans + ')';
    }
}
