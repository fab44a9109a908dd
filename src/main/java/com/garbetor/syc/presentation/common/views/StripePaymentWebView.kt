package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable

/** The Stripe checkout page for [url]; see [SYCStripePaymentWebView]. */
@Composable
fun StripePaymentWebView(url: String, onBack: () -> Unit, onSuccess: () -> Unit) =
    SYCStripePaymentWebView(urlToRender = url, onBack = onBack, onConfirm = onSuccess)
