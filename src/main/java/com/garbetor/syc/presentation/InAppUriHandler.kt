/*
 * Sends links for either configured web app URL to the activity's deep-link handling first, and
 * hands all other links, plus any the activity declines, to the wrapped handler.
 */
package com.garbetor.syc.presentation

import androidx.compose.ui.platform.UriHandler
import app.config.EnvironmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppUriHandler(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val delegate: UriHandler,
) : UriHandler {

    override fun openUri(uri: String) {
        scope.launch(Dispatchers.Main) {
            // The match is a case-insensitive substring test, so the web app URL counts anywhere
            // in the string.
            if (
                !uri.lowercase().contains(EnvironmentConfig.current.webAppUrl.lowercase()) &&
                !uri.lowercase().contains(EnvironmentConfig.current.webAppUrl2.lowercase())
            ) {
                delegate.openUri(uri)
                return@launch
            }

            val handled = activity.handleDeepLink(uri)
            if (!handled) {
                delegate.openUri(uri)
            }
        }
    }
}
