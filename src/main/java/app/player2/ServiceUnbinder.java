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
    public final MutableState liveData;
    public final Function1 subscription;
    public final String tag;

    public ServiceUnbinder(MutableState state, String tag, Context context, ServiceConnection serviceConnection, Function1 unaryFunction) {
        this.liveData = state;
        this.tag = tag;
        this.context = context;
        this.connection = serviceConnection;
        this.subscription = unaryFunction;
    }

    @Override
    public void dispose() {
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
        Function1 unaryFunction = this.subscription;
        // The subscription is optional; null skips the callback.
        if (unaryFunction == null) {
            return;
        }
        unaryFunction.invoke(this.liveData);
    }
}
