/*
 * Acquires a connection for the current call, wraps it in an exchange attached to the call, and
 * sends the request on down the chain with that exchange. Call flags are read and written under
 * the call's lock, and connection failures are reported to the exchange finder before being
 * rethrown. Any throwable leaves the method unchecked through rethrow.
 */
package app.network.connect;

import okhttp3.internal.http.ExchangeCodec;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.ExchangeFinder;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RouteException;

/** Opens a connection to the target server and proceeds to the next interceptor. */
public final class ConnectInterceptor implements Interceptor {
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            RealCall call = realChain.call;
            synchronized (call) {
                // Preconditions: the call must still accept exchanges, and neither body may be
                // open from an earlier exchange; all three are read together under the call's
                // monitor.
                if (!call.expectMoreExchanges) {
                    throw new IllegalStateException("released");
                }
                if (call.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.requestBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
            }
            ExchangeFinder exchangeFinder = call.exchangeFinder;
            Intrinsics.checkNotNull(exchangeFinder);
            OkHttpClient client = call.client;
            Intrinsics.checkNotNullParameter(client, "client");
            ExchangeCodec codec;
            try {
                // Passes the chain's connect, read and write timeouts plus the client's ping
                // interval and retry setting; the last argument is true for every method but GET,
                // which asks for the more extensive health check.
                codec = exchangeFinder.findHealthyConnection(realChain.connectTimeoutMillis, realChain.readTimeoutMillis, realChain.writeTimeoutMillis, client.pingIntervalMillis, client.retryOnConnectionFailure, !Intrinsics.areEqual(realChain.request.method, "GET")).newCodec$okhttp(client, realChain);
            } catch (RouteException e) {
                // A RouteException is recorded with its last connect exception and rethrown
                // unchanged, while any other IOException is recorded and then wrapped, so callers
                // see route failures as RouteException.
                exchangeFinder.trackFailure(e.lastConnectException);
                throw e;
            } catch (IOException e) {
                exchangeFinder.trackFailure(e);
                throw new RouteException(e);
            }
            Exchange exchange = new Exchange(call, call.eventListener, exchangeFinder, codec);
            // Both fields on the call point at the same new exchange.
            call.interceptorScopedExchange = exchange;
            call.exchange = exchange;
            synchronized (call) {
                // Marks both bodies open, which the precondition above rejects if this interceptor
                // runs again on the call before they close.
                call.requestBodyOpen = true;
                call.responseBodyOpen = true;
            }
            // Cancellation is checked only after the exchange is attached, so a canceled call
            // still has its exchange recorded when the IOException is thrown.
            if (call.canceled) {
                throw new IOException("Canceled");
            }
            // Mask 61 leaves only the exchange argument in use, so the copy keeps the chain's
            // index, request and timeouts and differs only in carrying the new exchange.
            return RealInterceptorChain.copy$okhttp$default(realChain, 0, exchange, null, 0, 0, 0, 61).proceed(realChain.request);
        } catch (Throwable th) {
            // Every throwable, checked or not, reaches the caller unchanged; the throw on the
            // result only tells the compiler this path ends.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
