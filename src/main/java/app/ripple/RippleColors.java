package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper functions to deal with colors for ripples.
 */
public class RippleColors {
    /**
     * Tag for the warning that validateRippleColor logs.
     */
    public static final String LOG_TAG = RippleColors.class.getSimpleName();
    /**
     * States used to read the ripple color shown while the view is enabled and pressed.
     */
    public static final int[] ENABLED_PRESSED_STATES = new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Handles scenarios where a developer passes in a null color state list or a color state list with the default color set to transparent.
     * @param rippleColorStateList The ripple color state list.
     * @return A non-nullable {@link ColorStateList} for the ripple color. The default value is transparent.
     */
    public static ColorStateList validateRippleColor(@Nullable ColorStateList rippleColorStateList) {
        if (rippleColorStateList == null) {
            // 0 is fully transparent ARGB, so a missing list gives an invisible ripple instead of
            // null.
            return ColorStateList.valueOf(0);
        } else {
            // Warns only on API 27 and below, and only when the default color is transparent but
            // the pressed color is not. A missing pressed entry falls back to 0, so it raises no
            // warning.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(rippleColorStateList.getDefaultColor()) == 0 && Color.alpha(rippleColorStateList.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
                Log.w(LOG_TAG,"Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }

            // The list is returned unchanged even when the warning fires.
            return rippleColorStateList;
        }
    }

    /**
     * Whether the state set is enabled and also focused, pressed or hovered.
     */
    public static boolean isActiveState(@NonNull int[] stateSet) {
        boolean containsEnabled = false;
        boolean containsFocusedPressedOrHovered = false;

        // The order of the states does not matter, and an empty set yields false.
        for(int i : stateSet) {
            if (i == android.R.attr.state_enabled) {
                containsEnabled = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                containsFocusedPressedOrHovered = true;
            }
        }

        // Enabled on its own, or focused without enabled, does not count as active.
        return containsEnabled && containsFocusedPressedOrHovered;
    }
}
