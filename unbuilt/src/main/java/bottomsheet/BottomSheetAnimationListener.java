/*
 * On each animation frame, casts the animator's current value to a float and passes it to
 * setInterpolation on the sheet's MaterialShapeDrawable field i. The call is skipped while that
 * field is null.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    public BottomSheetAnimationListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float ratio = (float) animator.getAnimatedValue();

        MaterialShapeDrawable callback = sheet.i;
        if (callback != null) {
            callback.setInterpolation(ratio);
        }
    }
}
