package fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

// Hands the view's rotation to the impl whenever it has changed before a draw.
public class RotationPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener
{
    public final FloatingActionButtonImpl fab;

    @Override
    public boolean onPreDraw()
    {
        float f = fab.view.getRotation();
        // updateFromViewRotation() runs only when the rotation differs from the stored value, so unchanged frames do no
        // extra work.
        if (fab.rotation != f)
        {
            fab.rotation = f;
            fab.updateFromViewRotation();
        }
        // Returning true lets the draw go ahead.
        return true;
    }

    public RotationPreDrawListener(FloatingActionButtonImpl impl)
    {
        super();
        fab = impl;
    }
}
