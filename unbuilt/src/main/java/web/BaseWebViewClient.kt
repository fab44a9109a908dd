package web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garbetor.syc.presentation.MainActivity

/**
 * The client of the Sign in with Apple page in MainActivity's dialog. Apple posts the result to
 * the redirect page, which hands it on in its own address as `id_token` (query or fragment); that
 * token goes to the auth view model as an Apple sign-in, and the dialog closes.
 */
open class BaseWebViewClient(private val view: WebView) : WebViewClient() {

    private var delivered = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        deliverToken(request.url)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != null) deliverToken(Uri.parse(url))
    }

    private fun deliverToken(uri: Uri): Boolean {
        val token = idToken(uri) ?: return false
        if (delivered) return true
        delivered = true
        val activity = view.context as? MainActivity ?: return true
        activity.mAuthViewModel.appleSignIn(token)
        activity.appledialog.dismiss()
        return true
    }

    private fun idToken(uri: Uri): String? {
        uri.getQueryParameter("id_token")?.takeIf { it.isNotEmpty() }?.let { return it }
        val fragment = uri.encodedFragment ?: return null
        return Uri.parse("?$fragment").getQueryParameter("id_token")?.takeIf { it.isNotEmpty() }
    }
}
