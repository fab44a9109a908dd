/*
 * Adapts a floating action button to platform elevation by turning the resting, hovered/focused
 * and pressed values into a StateListAnimator installed on the view. Its padding follows the
 * compatPadding flag reached through the shadow delegate. onElevationsChanged builds and installs
 * the animator and then refreshes padding when shouldAddPadding allows; getPadding and
 * shouldAddPadding branch on the same two conditions. The ripple, drawable-state and rotation
 * hooks are overridden with empty bodies.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

import com.google.android.material.shadow.ShadowViewDelegate;

public class LollipopFabImpl extends FloatingActionButtonImpl
{
    @Override
    public void getPadding(Rect rect)
    {
        // shadowViewDelegate must be a FloatingActionButton.ShadowDelegateImpl, or this cast
        // throws ClassCastException; compatPadding is read from the button reached through its
        // this$0 reference.
        if (((FloatingActionButton.ShadowDelegateImpl)shadowViewDelegate).this$0.compatPadding)
        {
            super.getPadding(rect);
            return;
        }
        if (!shouldExpandBoundsForA11y())
        {
            // Example: with compat padding off and no accessibility expansion, a size dimension of
            // 56 sets all four sides to -28; integer division truncates toward zero, so 55 gives
            // -27.
            int i = (0 - view.getSizeDimension()) / 2;
            rect.set(i, i, i, i);
            return;
        } else
        {
            rect.set(0, 0, 0, 0);
            return;
        }
    }

    @Override
    public boolean shouldAddPadding()
    {
        // Must stay in step with getPadding(): true exactly when getPadding() does not zero the rect itself.
        return ((FloatingActionButton.ShadowDelegateImpl)shadowViewDelegate).this$0.compatPadding || !shouldExpandBoundsForA11y();
    }

    public LollipopFabImpl(FloatingActionButton floatingactionbutton, ShadowViewDelegate shadowDelegate)
    {
        super(floatingactionbutton, shadowDelegate);
    }

    @Override
    public float getElevation()
    {
        // Elevation is read live from view rather than kept in a field.
        return view.getElevation();
    }

    @Override
    public void jumpDrawableToCurrentState()
    {
    }

    @Override
    public void onCompatShadowChanged()
    {
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int ai[])
    {
    }

    // Builds the state list animator that drives elevation and translationZ per view state.
    @Override
    public void onElevationsChanged(float f, float f1, float f2)
    {
        // f is the resting elevation, f1 the translationZ for the hovered and focused states, and
        // f2 the translationZ for the pressed state; each state's animator sets elevation at once
        // and moves translationZ over 100 ms.
        StateListAnimator statelistanimator = new StateListAnimator();
        // StateListAnimator plays the first state set that matches, so PRESSED_ENABLED_STATE_SET must
        // stay ahead of the others.
        statelistanimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(f, f2));
        statelistanimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f1));
        statelistanimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(f, f1));
        statelistanimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(f, f1));
        // The plain enabled entry must come after the pressed, hovered and focused ones, because
        // ENABLED_STATE_SET also matches those states. EMPTY_STATE_SET matches every state, so it
        // goes last and catches a disabled button, setting both values to zero.
        AnimatorSet animatorset = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(view, "elevation", new float[] {
            f
        }).setDuration(0L));
        // On API 24 and lower, the sequence holds translationZ at its current value for 100 ms
        // before it eases to zero; on later releases it goes straight to zero.
        if (Build.VERSION.SDK_INT <= 24)
        {
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] {
                view.getTranslationZ()
            }).setDuration(100L));
        }
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] {
            0.0F
        }).setDuration(100L));
        animatorset.playSequentially(animators.toArray(new Animator[0]));
        animatorset.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        statelistanimator.addState(ENABLED_STATE_SET, animatorset);
        statelistanimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0F, 0.0F));
        view.setStateListAnimator(statelistanimator);
        if (shouldAddPadding())
        {
            updatePadding();
        }
    }

    @Override
    public void setRippleColor(ColorStateList colorstatelist)
    {
    }

    @Override
    public void updateFromViewRotation()
    {
    }

    /**
     * Returns a set that plays both animators together: elevation jumps to f with duration 0 while
     * translationZ moves to f1 over 100 ms, both using ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createElevationAnimator(float f, float f1)
    {
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.play(ObjectAnimator.ofFloat(view, "elevation", new float[] {
            f
        }).setDuration(0L)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] {
            f1
        }).setDuration(100L));
        animatorset.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return animatorset;
    }
}
