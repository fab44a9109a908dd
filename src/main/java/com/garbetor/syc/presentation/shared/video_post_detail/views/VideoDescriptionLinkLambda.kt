/*
 * Routes a clicked link string: one carrying the "jumpToPosition:" prefix goes to linkHandler with
 * the prefix stripped, and anything else is opened as a URI through uriHandler.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.ui.platform.UriHandler

private class VideoDescriptionLinkLambda(private val linkHandler: (String) -> Unit, private val uriHandler: UriHandler) : (String) -> Unit {
    override fun invoke(link: String): Unit {
        // This prefix must match the annotation value built in VideoDescriptionTextLambda. For
        // example, "jumpToPosition:X" reaches linkHandler as "X".
        if (link.startsWith("jumpToPosition:"))
            linkHandler.invoke(link.removePrefix("jumpToPosition:"))
        else
            uriHandler.openUri(link)
        return Unit
    }
}
