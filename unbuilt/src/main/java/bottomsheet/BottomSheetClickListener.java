package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k4.g_2;

public class BottomSheetClickListener implements g_2 {
    public final BottomSheetBehavior sheet;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public boolean a(View view, g_2.a_2 arguments) {
        sheet.B(state);
        return true;
    }
}
