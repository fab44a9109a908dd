package com.garbetor.syc.di

import android.net.Uri
import app.config.EnvironmentConfig
import app.config.EnvironmentConfig.ProdEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.DeviceSession
import network.init.StartupGuard

// Global Intercept Handler
class SYCHttpInterceptor(
    private val appUpdateChecker: AppUpdateChecker,
    private val configLoader: StartupGuard,
) : Interceptor {

    /**
     * The whole interception runs in runBlocking, so the OkHttp thread also waits on initOnce and
     * on the update check.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
           val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            configLoader.initOnce()
            // use the current environment's base URL when it is not production
            if (EnvironmentConfig.current != ProdEnvironment.INSTANCE) {
                // Stays -1 when no production base URL prefixes the request URL, and that -1 is
                // still passed to baseUrlAt.
                var indexIfFound = -1;
                for ((index, url) in ProdEnvironment.INSTANCE.baseApiUrls.withIndex()) {
                    // The first matching prefix wins, so list order decides between overlapping
                    // base URLs.
                    if (originalRequest.url.toString().startsWith(url)) {
                        indexIfFound = index
                        break;
                    }
                }

                // create a new URI from new currentBaseApiUrls
                val newURI = Uri.parse(EnvironmentConfig.current.baseUrlAt(indexIfFound))

                // original HttpUrl of the request
                val copiedHttpUrl = originalRequest.url;

                //create a new HttpUrl
                var newFullHttpUrl = copiedHttpUrl.newBuilder()
                    .scheme(newURI.scheme ?: copiedHttpUrl.scheme)
                    .host(newURI.host ?: copiedHttpUrl.host)
                    .apply { if (newURI.port != -1) port(newURI.port) }

                // set the path segment order the same for the newFullHttpUrl
                if (copiedHttpUrl.pathSegments.size > newURI.pathSegments.size) {

                    // Only the leading segments are overwritten in place, keeping the rest. For
                    // example, base [v2] over request [v1, users] gives [v2, users]. In the else
                    // branch, the request's own path is discarded.
                    newURI.pathSegments?.forEachIndexed { index, segment ->
                        newFullHttpUrl = newFullHttpUrl.setPathSegment(index, segment)
                    }

                } else {
                    // otherwise replace the whole encoded path
                    newFullHttpUrl =
                        newFullHttpUrl.encodedPath(newURI.encodedPath ?: copiedHttpUrl.encodedPath)
                }

                // assign the new url to the request
                requestBuilder.url(newFullHttpUrl.build())
            }
            // add the x-cdk-dsid header by default
            requestBuilder.header("x-cdk-dsid", DeviceSession.dsidHeaderValue)
            // pass the request
            val response = chain.proceed(requestBuilder.build())
            // check for the response
            val resLatestAppVer =
                response.header("latest_android_ver")
            // check for app updates when the response carries the latest version header
            if (!resLatestAppVer.isNullOrBlank())
                // Runs only when the latest version header is non-blank. A missing minimum version
                // is treated as "1.0".
                appUpdateChecker.checkForAppUpdate(
                    latest = resLatestAppVer,
                    min = response.header("min_android_ver")
                        ?: "1.0"
                )
            response
        }
    }
}
