/*
 * Compose effect result that undoes a binding to the video player service when the effect leaves
 * composition. dispose clears the shared state first, so readers see null before the unbind
 * happens. It then unbinds, ignoring the IllegalArgumentException thrown for an unregistered
 * connection, and finally passes the state to the optional onUnbound callback.
 */
package app.player;

import android.content.Context;
import android.content.ServiceConnection;

import app.format.AppLogger;
import androidx.compose.runtime.MutableState;

public final class ServiceBindingEffect implements androidx.compose.runtime.DisposableEffectResult {
    public final MutableState state;
    public final String logTag;
    public final Context context;
    public final ServiceConnection connection;
    public final kotlin.jvm.functions.Function1 onUnbound;

    public ServiceBindingEffect(MutableState state, String logTag, Context context, ServiceConnection connection, kotlin.jvm.functions.Function1 onUnbound) {
        this.state = state;
        this.logTag = logTag;
        this.context = context;
        this.connection = connection;
        this.onUnbound = onUnbound;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public void dispose() {
        state.setValue(null);
        AppLogger.INSTANCE.logDebug("VideoPlayerService.BindView", logTag + ": bindToVideoPlayerService(): DISPOSED. unbind service now");
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
            // the service was not bound
        }
        if (this.onUnbound != null) {
            this.onUnbound.invoke(state);
        }
    }
}
