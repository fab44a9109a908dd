/*
 * Shows a payment page in a full-size WebView inside Compose, with a spinner overlay while
 * loading. The caller's onConfirm and onBack callbacks and a shared loadingState flag go to
 * StripePaymentWebViewClient. That client is the only code shown that receives the flag after
 * setup, and the overlay reads the same flag on each recomposition. System back presses also route
 * to onBack.
 */
package com.garbetor.syc.presentation.common.views

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.format.AppLogger

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SYCStripePaymentWebView(
    urlToRender: String,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {

    // Handle back button
    BackHandler(true) {
        // Passing true keeps the handler enabled as long as this composable is shown, so back
        // presses are consumed here while the page is open.
        onBack()
    }

    LanguageCorrector()

    // Starts true so the spinner shows from the first frame. remember keeps one state object
    // across recompositions, which matters because the client built in the factory holds a
    // reference to it.
    val loadingState = remember { mutableStateOf(true) }

    // Use AndroidView to integrate the WebView
    AndroidView(
        factory = { context ->
            // Create a new instance of WebView
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // The client is created once with the callbacks from the first composition, so
                // later changes to onConfirm or onBack are not seen by it.
                webViewClient = StripePaymentWebViewClient(
                    onConfirm,
                    onBack,
                    loadingState
                )

                // Enables Javascript
                settings.javaScriptEnabled = true
                // It allows js to open windows automatically
                settings.javaScriptCanOpenWindowsAutomatically = true
                // The factory runs only when the view is first created, so the URL is logged and
                // loaded once. With no update block, a later change to urlToRender does not reload
                // the page.
                AppLogger.logDebug("SYCStripePaymentWebView", "onInitWebView: $urlToRender")
                //Load the URL into the WebView
                loadUrl(urlToRender)
            }
        },
        modifier = Modifier.fillMaxSize()
    )


    // Full-screen overlay with a spinner while the page is loading
    if (loadingState.value == true) {
        // Emitted after the WebView and filled with the theme background, so while shown it hides
        // the page content behind a centred spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colors.primary.copy(alpha = 0.8f)
            )
        }
    }
}
