/*
 * Compose disposal hook that ends a service binding: dispose clears the shared MutableState, logs
 * the disposal under the given tag, unbinds the ServiceConnection from the context and then hands
 * the state to the optional onUnbound callback.
 */
package app.player2;

import android.content.Context;
import android.content.ServiceConnection;

import app.format.AppLogger;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class ServiceUnbinder implements DisposableEffectResult {
    public final Context context;
    public final ServiceConnection connection;
    /**
     * Holds the bound value for the composition; dispose resets it to null.
     */
    public final MutableState state;
    public final Function1 onUnbound;
    public final String tag;

    public ServiceUnbinder(MutableState state, String tag, Context context, ServiceConnection serviceConnection, Function1 onUnbound) {
        this.state = state;
        this.tag = tag;
        this.context = context;
        this.connection = serviceConnection;
        this.onUnbound = onUnbound;
    }

    @Override
    public void dispose() {
        // The state is cleared before unbinding, so the onUnbound callback below receives it
        // already null.
        this.state.setValue(null);
        AppLogger.INSTANCE.logDebug("AudioPlayerService.BindView", this.tag + ": bindToAudioPlayerService(): DISPOSED. unbind service now");
        // Context.unbindService throws IllegalArgumentException for a connection that is not
        // bound; catching it lets disposal still reach the callback.
        try {
            this.context.unbindService(this.connection);
        } catch (IllegalArgumentException ignored) {
        }
        Function1 onUnbound = this.onUnbound;
        // The onUnbound callback is optional; null skips it.
        if (onUnbound == null) {
            return;
        }
        onUnbound.invoke(this.state);
    }
}
