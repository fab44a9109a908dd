package web

import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebViewClient bound to the one WebView it serves, for clients that act on their view. */
open class BaseWebViewClient(val webView: WebView) : WebViewClient()
