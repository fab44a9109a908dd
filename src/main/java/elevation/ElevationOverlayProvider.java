/*
 * Reads the elevation-overlay theme settings once from a Context: whether the overlay is enabled,
 * the overlay, accent and surface colors, and the display density. Everything is resolved in the
 * constructor and stored in public final fields.
 */
package elevation;

import android.content.Context;

import com.garbetor.syc.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
    /**
     * Math.round returns 5 here, and the cast to int keeps that value.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final int elevationColor;
    public final boolean enabled;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        // If an attribute is missing from the theme, the fallback applies: false for the flag and
        // 0 for each color.
        boolean shouldEnableElevationOverlay = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int elevationColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;

        this.enabled = shouldEnableElevationOverlay;
        this.elevationColor = elevationColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = displayDensity;
    }
}
