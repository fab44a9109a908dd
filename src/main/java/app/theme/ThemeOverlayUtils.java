package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Resolves the material theme overlay for a view and wraps its context in that overlay, then
 * reapplies the theme set on the view itself.
 */
public class ThemeOverlayUtils {

    public static final int[] themeAttrs =
            new int[] {
                    android.R.attr.theme, com.garbetor.syc.R.attr.theme
            };

    public static final int[] materialOverlayAttrs =
            new int[] {
                    com.garbetor.syc.R.attr.materialThemeOverlay
            };

    /**
     * Wraps {@code context} in a {@link ContextThemeWrapper} with the material theme overlay, unless it
     * is already wrapped with that overlay.
     *
     * @param context           The Context to wrap
     * @param defStyleAttr      An attribute in the current theme that contains a reference to a
     *                          style resource that supplies default values for the view.
     * @param defStyleRes       A resource identifier of a style resource that supplies default
     *                          values for the view, used only if defStyleAttr is 0 or can not be
     *                          found in the theme. Can be 0 to not look for defaults.
     */
    public static Context wrapContext(Context context, AttributeSet set, int defStyleAttr,
                                      int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(set, materialOverlayAttrs, defStyleAttr, defStyleRes);
        // Index 0 is the only entry of materialOverlayAttrs, and 0 means no overlay is set. The
        // array is recycled before the context is wrapped.
        int themeResourceId = a.getResourceId(0, 0);
        a.recycle();

        // If the context isn't already wrapped with this overlay, wrap it now
        final boolean wrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeResourceId;
        if (themeResourceId != 0 && !wrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResourceId);

            // Read the theme attributes set on the view itself from the original context
            a = context.obtainStyledAttributes(set, themeAttrs);
            // Indices follow the order in themeAttrs: 0 is android:theme and 1 is the app theme.
            // Reordering that array changes which attribute wins.
            int themeId = a.getResourceId(0, 0);
            final int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            // If there is no android:theme, fall back to app:theme
            if (themeId == 0) {
                themeId = appThemeId;
            }

            if (themeId != 0) {
                // Applied with force true on top of the wrapper's theme, so the view's own theme
                // values replace the overlay's.
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }
        return context;
    }
}
