package app.player;

import android.content.Context;
import android.content.ServiceConnection;

import app.format.AppLogger;
import i1.f0_2;

public final class ServiceBindingEffect implements i1.p {
    public final f0_2 state;
    public final String logTag;
    public final Context context;
    public final ServiceConnection connection;
    public final lk.l_2 onUnbound;

    public ServiceBindingEffect(f0_2 state, String logTag, Context context, ServiceConnection connection, lk.l_2 onUnbound) {
        this.state = state;
        this.logTag = logTag;
        this.context = context;
        this.connection = connection;
        this.onUnbound = onUnbound;
    }

    @Override // i1.p
    public void a() {
        // The state is cleared before unbinding, so onUnbound always sees a null value.
        state.setValue(null);
        AppLogger.INSTANCE.logDebug("VideoPlayerService.BindView", logTag + ": bindToVideoPlayerService(): DISPOSED. unbind service now");
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // disposing twice is harmless.
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
            // the service was not bound
        }
        // onUnbound is optional; a null callback is skipped.
        if (this.onUnbound != null) {
            this.onUnbound.l(state);
        }
    }
}
