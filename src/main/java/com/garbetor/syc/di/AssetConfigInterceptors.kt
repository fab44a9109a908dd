package com.garbetor.syc.di

import android.net.Uri
import app.config.EnvironmentConfig
import app.config.EnvironmentConfig.ProdEnvironment
import com.garbetor.syc.domain.usecase.me.GetDeviceIdUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import session.DeviceSession
import network.init.StartupGuard

/**
 * Rewrites asset requests onto the current environment's asset URL whenever it differs from
 * production, then sets the User-Agent and device id headers on every request.
 */
class AssetConfigInterceptors(
    private val configLoader: StartupGuard,
    private val deviceIdUseCase: GetDeviceIdUseCase,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The first request blocks this OkHttp thread until startup config and the device id are
        // loaded. Ready is set only after both calls return, so if either throws, the next request
        // tries again.
        if (!DeviceSession.ready){
            runBlocking {
                configLoader.initOnce()
                DeviceSession.deviceId = deviceIdUseCase.invoke()
                DeviceSession.ready = true
            }
        }
        var defaultRequest =  chain.request();
        // use the current environment's asset URL when it differs from production
        if (EnvironmentConfig.current.assetUrl != ProdEnvironment.INSTANCE.assetUrl) {

            // create a new URI from new assetUrl
            val newURI = Uri.parse(EnvironmentConfig.current.assetUrl)

            // original HttpUrl of the request
            val copiedHttpUrl = defaultRequest.url

            //create a new HttpUrl
            val newFullHttpUrl = HttpUrl.Builder()
                .scheme(newURI.scheme ?: copiedHttpUrl.scheme)
                .host(newURI.host ?: copiedHttpUrl.host)
                .apply { if (newURI.port != -1) port(newURI.port) }

            // Add "new" segments.
            newURI.pathSegments?.forEach { segment ->
                newFullHttpUrl.addPathSegment(segment)
            }

            // path segments of the production asset URL
            val prodUriPath = Uri.parse(ProdEnvironment.INSTANCE.assetUrl).pathSegments ?: emptyList()
            // remove the leading segments that the production asset URL already has
            val currentUriRemainingSegments = copiedHttpUrl.pathSegments.withIndex().dropWhile {
                // This drops only the leading segments that match the production path in order.
                // For example, with production path [p] and current path
                // [x], /p/img.png?w=2 becomes /x/img.png?w=2 on the current host.
                prodUriPath.getOrNull(it.index) == it.value
            }.map { it.value }

            // add all the remaining segments to the newFullHttpUrl
            currentUriRemainingSegments.forEach { segment ->
                newFullHttpUrl.addPathSegment(segment)
            }

            // add all the query parameter to the newFullHttpUrl
            for (name in copiedHttpUrl.queryParameterNames) {
                for (value in copiedHttpUrl.queryParameterValues(name)) {
                    newFullHttpUrl.addQueryParameter(name, value)
                }
            }

            // build the final new request
            val finalNewUrl = newFullHttpUrl.build()
            val newRequest = defaultRequest.newBuilder().url(finalNewUrl)

            // assign the new url to the request
            defaultRequest = newRequest.build()

        }
        // adding the user-Agent
        val requestWithUserAgent = defaultRequest.newBuilder().header(
            "User-Agent", "Asset." + EnvironmentConfig.userAgent
        ).addHeader("X-Cdk-Dsid", DeviceSession.deviceId); // add the X-Cdk-Dsid header by default
        // header() replaces any existing User-Agent, while addHeader() appends, so an X-Cdk-Dsid
        // already on the request is kept alongside this one.
        return chain.proceed(requestWithUserAgent.build())
    }
}
