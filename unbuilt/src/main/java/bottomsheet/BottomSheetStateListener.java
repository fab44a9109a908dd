package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hd.m_2;

/**
 * Stores the sheet and the hideable flag and declares no methods of its own.
 */
public class BottomSheetStateListener implements m_2.a_2 {
    public final BottomSheetBehavior sheet;
    public final boolean hideable;

    public BottomSheetStateListener(BottomSheetBehavior sheet, boolean hideable) {
        this.sheet = sheet;
        this.hideable = hideable;
    }
}
