/*
 * Wraps Context service binding so callers need not branch on the platform version, and makes
 * unbinding tolerate connections that are not bound.
 */
package app.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class ServiceBinder {

    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections
            = new ConcurrentHashMap<>();

    public static volatile ServiceBinder instance = null;
    public static final Object syncObject = new Object();

    public ServiceBinder() {}

    public static final boolean bind(Context context, Intent intent,
            ServiceConnection connection, int flags, Executor executor) {
        // The Executor overload exists from Android Q and runs the connection callbacks on that
        // executor; otherwise the older overload is used.
        boolean sdk29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (sdk29 && executor != null)
                return context.bindService(intent, flags, executor, connection);
        return context.bindService(intent, connection, flags);
    }

    public void unbind(Context context, ServiceConnection connection) {
        // Unbinding a connection that is not bound throws; these exceptions are swallowed, so
        // repeated unbind calls are harmless.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException
                | IllegalStateException
                | NoSuchElementException ignored) {
        }
    }
}
