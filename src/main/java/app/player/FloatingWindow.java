/*
 * Shows a draggable overlay view through the WindowManager and runs a callback on short taps. The
 * constructor takes the view from a static cache keyed by layout resource, and inflates and wraps
 * it only on a cache miss. show builds overlay params that never take focus, attaches a
 * drag-and-tap touch listener, lets subclasses bind the view, then adds it; hide reverses this.
 * Windows built with the same layout share one view, so only one of them can be shown at a time.
 */
package app.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class FloatingWindow {
    public final WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;
    public ViewWrapper viewHolder;

    /**
     * Runs on a tap; when null, taps do nothing.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onTapCallback;

    /**
     * Static, so a view inflated for one layout lives for the whole process and is handed to every
     * later FloatingWindow with that resource, whatever Context it passes.
     */
    public static final Map<Integer, ViewWrapper> viewCache = new LinkedHashMap<>();

    public FloatingWindow(Context context, WindowManager windowManager, int viewLayoutRes, kotlin.jvm.functions.Function0<kotlin.Unit> onTapCallback) {
        this.windowManager = windowManager;
        this.onTapCallback = onTapCallback;
        ViewWrapper viewHolder = viewCache.get(viewLayoutRes);
        if (viewHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the root's XML layout attributes are dropped; the
            // WRAP_CONTENT params built in show size the window instead.
            View view = inflater.inflate(viewLayoutRes, null);
            viewHolder = createViewHolder(view);
            viewCache.put(viewLayoutRes, viewHolder);
        }
        this.viewHolder = viewHolder;
    }

    /**
     * Runs only on a cache miss; a subclass may return its own ViewWrapper, which then stays
     * cached for that layout.
     */
    public ViewWrapper createViewHolder(View view) {
        return new ViewWrapper(view);
    }


    public final void show(Integer x, Integer y) {
        int layoutType = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // Set layout params (overlay window that doesn't take input focus)
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With RIGHT gravity, x counts from the right screen edge, which is why dragging left
        // increases x.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 0;
        layoutParams.y = 100;


        viewHolder.view.setOnTouchListener(new View.OnTouchListener() {
            public float initialTouchX, initialTouchY;
            public int initialX, initialY;
            public long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = getLayoutParams().x;
                        initialY = getLayoutParams().y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap is an up within 400 ms of the down with at most 5 px of travel on
                        // each axis. For example, 300 ms and 3 px calls the callback, but 3 px
                        // over 500 ms does not.
                        long duration = System.currentTimeMillis() - downTime;
                        // Check for "tap" (short duration and minimal movement)
                        if (duration <= 400 && Math.abs(initialTouchX - event.getRawX()) <= 5 && Math.abs(initialTouchY - event.getRawY()) <= 5) {
                            if (onTapCallback != null) {
                                onTapCallback.invoke();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the down position, not from the previous move,
                        // so rounding errors don't add up. A finger going from rawX 500 to 450
                        // gives x = initialX + 50, so the window moves 50 px left; moving 30 px
                        // down adds 30 to y.
                        getLayoutParams().x = initialX + (int) (initialTouchX - event.getRawX());
                        getLayoutParams().y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(v, getLayoutParams());
                        getLayoutParams();
                        getLayoutParams();
                        Objects.requireNonNull(FloatingWindow.this);
                        break;
                }
                return false;
            }
        });

        // The hook runs before addView, so bound content is in place when the window first
        // appears.
        onViewHolderBound(viewHolder);

        // Set initial position if provided
        if (x != null) layoutParams.x = x;
        // A null argument keeps the default of 0 from the right or 100 from the top.
        if (y != null) layoutParams.y = y;

        // Adding a view that is still attached throws, so hide must run before the next show of
        // this window or of any window sharing the view.
        windowManager.addView(viewHolder.view, layoutParams);

    }

    /**
     * Expects a prior show. The subclass hook runs while the view is still attached, and the
     * listener is cleared so the cached view stops referencing this window.
     */
    public final void hide() {
        onHide();
        viewHolder.view.setOnTouchListener(null);
        windowManager.removeView(viewHolder.view);
    }

    /**
     * Null until the first show.
     */
    public final WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void onViewHolderBound(ViewWrapper viewHolder) {
        // override in subclasses if necessary
    }

    public void onHide() {
        // override in subclasses if necessary
    }
}
