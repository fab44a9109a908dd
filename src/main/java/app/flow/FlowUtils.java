package app.flow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import kotlin.coroutines.Continuation;

import androidx.core.graphics.ColorUtils;

import com.garbetor.syc.data.repositories.SearchRepository;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.util.InlineClassHelperKt;

import com.google.android.material.resources.MaterialAttributes;

import app.flow.ColorAlpha;

public class FlowUtils {

    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

    public FlowUtils(SearchRepository repository) {}

    /**
     * Scales the foreground's own alpha by a, then composites it over the background. For example,
     * alpha 200 with a = 0.5 gives 100.
     */
    public static final int applyAlpha(int background, int foreground,
                                float a) {
        final int alpha = Math.round(Color.alpha(foreground) * a);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, alpha), background);
    }

    /**
     * Resolves a color attribute from the theme of the view's context.
     *
     * @param attrId The ID of the attribute to look for in the theme.
     * @return The resolved color value.
     */
    public static int resolveViewColor(View view, int attrId) {
        Context context = view.getContext();
        // getCanonicalName returns null for anonymous or local view classes.
        String place = view.getClass().getCanonicalName();
        return MaterialAttributes.resolveOrThrow(context, attrId, place);
    }

    /**
     * Resolves a color from the current theme with a custom fallback.
     *
     * @param context The context to get the theme from.
     * @param attrId The ID of the attribute to look for in the theme.
     * @param fallbackColor The color to return if the attribute is not in the theme.
     * @return The color value, or a [fallbackColor] if not found.
     */
    public static int resolveAttrColor(Context context, int attrId, int fallbackColor) {
        // Returns the fallback when the theme has no value for the attribute.
        TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        return typedValue != null ? typedValue.data : fallbackColor;
    }

    /**
     * x goes into the high 32 bits and y into the low 32. Masking y stops its sign bits from
     * overwriting x.
     */
    public static final long floatingCoordinate(float xf, float yf) {
        long xx = Float.floatToIntBits(xf) & 0xFFFFFFFFL;
        return (Float.floatToIntBits(yf) & 0xFFFFFFFFL) | xx << 32;
    }

    /**
     * Any value other than the Offset.Unspecified sentinel counts as specified.
     */
    public static final boolean isSpecified(long offset) {
        return offset != OffsetKt.Offset(Float.NaN, Float.NaN);
    }

    /**
     * False if either component is NaN or infinite.
     */
    public static final boolean isFinite(long j) {
        return !Float.isInfinite(InlineClassHelperKt.unpackFloat1(j)) && !Float.isNaN(InlineClassHelperKt.unpackFloat1(j)) &&
                !Float.isInfinite(InlineClassHelperKt.unpackFloat2(j)) && !Float.isNaN(InlineClassHelperKt.unpackFloat2(j));
    }

    /**
     * NaN or a factor of 1 or more returns the color unchanged. Otherwise alpha is multiplied, for
     * example 0.8 * 0.5 = 0.4.
     */
    public static final long scaleAlpha(final long color, final float value) {
        if (Float.isNaN(value) || value >= 1.0f) {
            return color;
        } else {
            return ColorAlpha.scaleAlpha(color, value);
        }
    }

    /**
     * The three helpers below map null to zero of their type.
     */
    public static final float floatOrZero(Float value) {
        return value != null ? value : 0.0f;
    }

    public static final int intOrZero(Integer value) {
        return value != null ? value : 0;
    }

    public static final long longOrZero(Long value) {
        return value != null ? value : 0L;
    }

}
