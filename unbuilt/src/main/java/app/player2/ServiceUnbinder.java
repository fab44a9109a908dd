package app.player2;

import android.content.Context;
import android.content.ServiceConnection;

import app.format.AppLogger;

import i1.f0_2;
import i1.p;

import app.functions.l_2;

public final class ServiceUnbinder implements p {
    public final Context context;
    public final ServiceConnection connection;
    public final f0_2 liveData;
    public final l_2 subscription;
    public final String tag;

    public ServiceUnbinder(f0_2 state, String tag, Context context, ServiceConnection serviceConnection, l_2 unaryFunction) {
        this.liveData = state;
        this.tag = tag;
        this.context = context;
        this.connection = serviceConnection;
        this.subscription = unaryFunction;
    }

    @Override
    public void a() {
        // The state is cleared before unbinding, so the subscription callback below receives it
        // already null.
        this.liveData.setValue(null);
        AppLogger.INSTANCE.logDebug("AudioPlayerService.BindView", this.tag + ": bindToAudioPlayerService(): DISPOSED. unbind service now");
        // Android throws IllegalArgumentException for a connection that is not bound, for example
        // on a second dispose; that case is ignored.
        try {
            this.context.unbindService(this.connection);
        } catch (IllegalArgumentException ignored) {
        }
        l_2 unaryFunction = this.subscription;
        // The subscription is optional; null skips the callback.
        if (unaryFunction == null) {
            return;
        }
        unaryFunction.l(this.liveData);
    }
}
