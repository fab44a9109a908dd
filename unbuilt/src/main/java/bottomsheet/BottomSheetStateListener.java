/*
 * Window insets listener holding a bottom sheet behavior and a hideable flag; its callback hands
 * the incoming insets back untouched and never reads the view, the padding or either stored field.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.internal.ViewUtils;

/**
 * Stores the sheet and the hideable flag and declares no methods of its own.
 */
public class BottomSheetStateListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior sheet;
    public final boolean hideable;

    public BottomSheetStateListener(BottomSheetBehavior sheet, boolean hideable) {
        this.sheet = sheet;
        this.hideable = hideable;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // The insets are returned exactly as received, so nothing is consumed or changed here.
        return insets;
    }
}
