/*
 * FloatingWindow fixed to the minimized layout, with the tap action supplied by the caller.
 */
package app.player;

import android.content.Context;
import android.view.WindowManager;

import com.garbetor.syc.R;

public final class MinimizedFloatingView extends FloatingWindow {
    public MinimizedFloatingView(Context context, WindowManager windowManager, kotlin.jvm.functions.Function0<kotlin.Unit> onTap) {
        super(context, windowManager, R.layout.minimized_floating_view, onTap);
        // These checks run after the superclass has already used both arguments.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowManager, "windowManager");
    }
}
