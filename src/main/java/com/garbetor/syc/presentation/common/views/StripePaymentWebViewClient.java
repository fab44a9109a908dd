/*
 * WebView client that watches page URLs and turns them into two callbacks: a page starting at a
 * URL containing order-confirmation? or membership-confirmation? calls onConfirm, a page finishing
 * at a URL containing cart? or me? calls onBack, and each reported load error calls onBack. In
 * each case the WebView is destroyed before the callback runs. loadingState is set to false as
 * each page starts.
 */
package com.garbetor.syc.presentation.common.views;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.format.AppLogger;

public final class StripePaymentWebViewClient extends WebViewClient {
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onBack;
    public final MutableState<Boolean> loadingState;

    public StripePaymentWebViewClient(Function0<Unit> onConfirm, Function0<Unit> onBack, MutableState<Boolean> loadingState) {
        super();
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.loadingState = loadingState;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.loadingState.setValue(Boolean.FALSE);
        // Case-sensitive substring match, with the question mark as part of the pattern: a URL
        // ending in order-confirmation?id=7 matches, while one ending in order-confirmation does
        // not.
        if ((url != null ? kotlin.text.StringsKt.contains(url, "order-confirmation?", false) : false) || (url != null ? kotlin.text.StringsKt.contains(url, "membership-confirmation?", false) : false)) {
            if (view != null) {
                // By the time onConfirm runs, this view is already destroyed.
                view.destroy();
            }

            this.onConfirm.invoke();
        }

        AppLogger.INSTANCE.logDebug("SYCStripePaymentWebView", "onPageStarted: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLogger.INSTANCE.logDebug("SYCStripePaymentWebView", "onPageFinished: " + url);
        if ((url != null ? kotlin.text.StringsKt.contains(url, "cart?", false) : false) || (url != null ? kotlin.text.StringsKt.contains(url, "me?", false) : false)) {
            if (view != null) {
                view.destroy();
            }

            this.onBack.invoke();
        }

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
        // The error code and description are logged as null when the error object is null.
        AppLogger.INSTANCE.logDebug("SYCStripePaymentWebView", "onReceivedError: " + (errorResponse != null ? Integer.valueOf(errorResponse.getErrorCode()) : null) + " - " + (errorResponse != null ? (Object) errorResponse.getDescription() : (Object) null));
        super.onReceivedError(view, request, errorResponse);
        if (view != null) {
            view.destroy();
        }

        // Every call here, whatever request failed, destroys the view and calls onBack.
        this.onBack.invoke();
    }
}
