/*
 * Applies saved environment settings once. The first initOnce call reads two stored preference
 * values through blocking coroutine calls and switches the global EnvironmentConfig to match them.
 * A static flag, shared by every instance, makes every later call return at once.
 */
package network.init;

import app.config.EnvironmentConfig;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import okhttp3.logging.HttpLoggingInterceptor;

import prefs.PrefsRepository;

public final class StartupGuard {
    public static boolean initialized;

    public StartupGuard(final PrefsRepository settings, HttpLoggingInterceptor mHttpLoggingInterceptor) {
        this.settings = settings;
    }

    public final PrefsRepository settings;

    /**
     * On the first call sets the initialized flag and applies the saved environment (cenv) and
     * custom endpoint (caurl).
     */
    public final Object initOnce() throws InterruptedException {
        if (initialized) return Unit.INSTANCE;
        // The flag is set before the reads, so a read that throws is not retried by later calls.
        initialized = true;
        // runBlocking holds the calling thread until the preference read completes.
        String env = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> settings.readValue("cenv", continuation));
        if (env != null) {
            // Unknown or absent values leave the current environment unchanged.
            switch (env) {
                case "prod": EnvironmentConfig.companion.setCurrent(EnvironmentConfig.ProdEnvironment.INSTANCE); break;
                case "uat": EnvironmentConfig.companion.setCurrent(EnvironmentConfig.UatEnvironment.INSTANCE); break;
                case "stag": EnvironmentConfig.companion.setCurrent(EnvironmentConfig.StagingEnvironment.INSTANCE); break;
                case "alpha": EnvironmentConfig.companion.setCurrent(EnvironmentConfig.AlphaEnvironment.INSTANCE); break;
                case "dev": EnvironmentConfig.companion.setCurrent(EnvironmentConfig.DevEnvironment.INSTANCE); break;
            }
        }
        String customEndPointUrl = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> settings.readValue("caurl", continuation));
        // A non-blank caurl is split on commas into base API URLs, for example "a,b" gives [a, b],
        // and applied on top of whatever environment is now current. It therefore overrides the
        // API URLs of the environment chosen from cenv. The parts are not trimmed, so a space
        // after a comma stays in the URL.
        if (customEndPointUrl != null && !customEndPointUrl.trim().isEmpty()) {
            EnvironmentConfig.companion.setCurrent(EnvironmentConfig.current.withBaseApiUrls(Arrays.asList(customEndPointUrl.split(","))));
        }
        return Unit.INSTANCE;
    }
}
