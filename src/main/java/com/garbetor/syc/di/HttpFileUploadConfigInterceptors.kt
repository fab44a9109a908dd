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
 * Same rewrite as for assets, but keyed on the upload base URL and with a "FileUpload." User-Agent
 * prefix.
 */
class HttpFileUploadConfigInterceptors(
    private val configLoader: StartupGuard,
    private val deviceIdUseCase: GetDeviceIdUseCase
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling thread on first use. Ready flips only after initOnce and the device
        // id lookup both succeed, so a failure is retried on the following request.
        if (!DeviceSession.ready){
            runBlocking {
                configLoader.initOnce()
                DeviceSession.deviceId = deviceIdUseCase.invoke()
                DeviceSession.ready = true
            }
        }
        var defaultRequest =  chain.request();
        // use the current environment's upload URL when it differs from production
        if (EnvironmentConfig.current.uploadBaseUrl != ProdEnvironment.INSTANCE.uploadBaseUrl) {

            // create a new URI from new uploadBaseUrl
            val newURI = Uri.parse(EnvironmentConfig.current.uploadBaseUrl)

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

            // path segments of the production upload URL
            val prodUriPath = Uri.parse(ProdEnvironment.INSTANCE.uploadBaseUrl).pathSegments ?: emptyList()
            // drop the leading segments that the production upload URL already has
            val currentUriRemainingSegments = if (copiedHttpUrl.pathSegments.take(prodUriPath.size) == prodUriPath) {
                // Matching is by position, so only the production prefix is removed. For example,
                // with production [up] and current [v2], /up/files/a becomes /v2/files/a.
                copiedHttpUrl.pathSegments.drop(prodUriPath.size)
            } else copiedHttpUrl.pathSegments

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
            "User-Agent", "FileUpload." + EnvironmentConfig.userAgent
        ).addHeader("X-Cdk-Dsid", DeviceSession.deviceId); // add the X-Cdk-Dsid header by default
        // The User-Agent is overwritten, but X-Cdk-Dsid is appended, so the request may carry it
        // twice.
        return chain.proceed(requestWithUserAgent.build())

    }
}
