package network.init;

import kotlin.Unit;

import okhttp3.logging.HttpLoggingInterceptor;

import prefs.PrefsRepository;

public final class StartupGuard {
    /**
     * Static, so the flag is shared by all instances. Only the first initOnce call in the process
     * sets it.
     */
    public static boolean initialized;

    public StartupGuard(final PrefsRepository settings, HttpLoggingInterceptor mHttpLoggingInterceptor) {
        this.settings = settings;
    }

    public final PrefsRepository settings;

    /**
     * Sets the initialized flag on the first call.
     */
    public final Object initOnce() {
        if (initialized) return Unit.INSTANCE;
        initialized = true;
        return Unit.INSTANCE;
    }
}
