/*
 * Forwards touches that land outside a dialog's content area to the dialog, so its outside-touch
 * handling can react. The constructor keeps the window frame origin and touch slop. onTouch
 * rebuilds the content bounds from that origin and rewrites out-of-bounds events to suit the
 * running Android version.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left, top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect frame) {
        this.dialog = dialog;
        this.left = frame.left;
        this.top = frame.top;

        ViewConfiguration vc
                = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = vc.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View decorView = v.findViewById(android.R.id.content);
        // Bounds are the frame origin plus the content view's offset: left 40, top 100, content at
        // 0,0 sized 600x800 gives (40,100)-(640,900), so a touch at (20,50) falls outside.
        float x = left + decorView.getLeft(),
                y = top + decorView.getTop();
        RectF frame = new RectF(x, y, x + decorView.getWidth(),
                y + decorView.getHeight());

        if (frame.contains(event.getX(), event.getY()))
            return false;

        MotionEvent evt = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            evt.setAction(MotionEvent.ACTION_OUTSIDE);
        // This branch overrides every action, including the ACTION_OUTSIDE set above; with a slop
        // of 16 the event is moved to (-17,-17).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // report a down event placed just beyond the window touch slop
            evt.setAction(MotionEvent.ACTION_DOWN);
            evt.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();

        // let the dialog handle the event
        return dialog.onTouchEvent(evt);
    }
}
