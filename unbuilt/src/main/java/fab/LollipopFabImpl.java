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
    public void f(Rect rect)
    {
        // This case leaves the rect to the superclass.
        if (((FloatingActionButton.ShadowDelegateImpl)s).this$0.t)
        {
            super.f(rect);
            return;
        }
        if (!s())
        {
            // Negative inset of half the size on every side; e.g. size 56 gives -28, and size 57
            // also gives -28 because integer division truncates.
            int i = (0 - r.getSizeDimension()) / 2;
            rect.set(i, i, i, i);
            return;
        } else
        {
            rect.set(0, 0, 0, 0);
            return;
        }
    }

    @Override
    public boolean q()
    {
        // Must stay in step with f(): true exactly when f() does not zero the rect itself.
        return ((FloatingActionButton.ShadowDelegateImpl)s).this$0.t || !s();
    }

    public LollipopFabImpl(FloatingActionButton floatingactionbutton, ShadowViewDelegate shadowDelegate)
    {
        super(floatingactionbutton, shadowDelegate);
    }

    @Override
    public float e()
    {
        // Elevation is read live from r rather than kept in a field.
        return r.getElevation();
    }

    @Override
    public void i()
    {
    }

    @Override
    public void j()
    {
        u();
        throw null;
    }

    @Override
    public void k(int ai[])
    {
    }

    // Builds the state list animator that drives elevation and translationZ per view state.
    @Override
    public void l(float f, float f1, float f2)
    {
        StateListAnimator statelistanimator = new StateListAnimator();
        // StateListAnimator plays the first state set that matches, so z must stay ahead of A
        // through E.
        statelistanimator.addState(z, createElevationAnimator(f, f2));
        statelistanimator.addState(A, createElevationAnimator(f, f1));
        statelistanimator.addState(B, createElevationAnimator(f, f1));
        statelistanimator.addState(C, createElevationAnimator(f, f1));
        AnimatorSet animatorset = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        // Elevation jumps to f at once (0 ms); only translationZ is animated over time.
        animators.add(ObjectAnimator.ofFloat(r, "elevation", new float[] {
            f
        }).setDuration(0L));
        // On SDK 24 and below, the current translationZ is replayed for 100 ms before it falls to
        // 0.
        if (Build.VERSION.SDK_INT <= 24)
        {
            animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] {
                r.getTranslationZ()
            }).setDuration(100L));
        }
        animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] {
            0.0F
        }).setDuration(100L));
        // These run one after another, not together.
        animatorset.playSequentially(animators.toArray(new Animator[0]));
        animatorset.setInterpolator(y);
        statelistanimator.addState(D, animatorset);
        // This last state drops both elevation and translationZ to zero.
        statelistanimator.addState(E, createElevationAnimator(0.0F, 0.0F));
        r.setStateListAnimator(statelistanimator);
        if (q())
        {
            u();
            throw null;
        }
    }

    @Override
    public void p(ColorStateList colorstatelist)
    {
    }

    @Override
    public void t()
    {
    }

    /**
     * Sets elevation to f at once while translationZ moves to f1 over 100 ms, using the same
     * interpolator as the other animators.
     */
    public final Animator createElevationAnimator(float f, float f1)
    {
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.play(ObjectAnimator.ofFloat(r, "elevation", new float[] {
            f
        }).setDuration(0L)).with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] {
            f1
        }).setDuration(100L));
        animatorset.setInterpolator(y);
        return animatorset;
    }
}
