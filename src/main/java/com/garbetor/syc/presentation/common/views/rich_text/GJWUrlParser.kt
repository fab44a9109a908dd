/*
 * Holds the regex rich-text views use to find links, plus a replaceable safeUrlChecker; until it
 * is reassigned, the checker logs a debug line and returns CheckSafeUrlResult(true, false) for
 * every URL.
 */
package com.garbetor.syc.presentation.common.views.rich_text

import app.format.AppLogger
import app.richtext.CheckSafeUrlResult
import java.util.regex.Pattern

object GJWUrlParser {

    // MARK: - Properties
    private val URL_PATTERN = Pattern.compile(
        """\b(https?://|www.)\S*\.[^\s\n'`"<>]*[^,.\s]""",
    )

    /** Matches a URL in text. */
    val urlPattern: Pattern
        get() = URL_PATTERN

    /**
     * Matches a whole non-space token that ends in a listed extension; the inline (?i) makes only
     * the extension case-insensitive, and $ anchors the match to the end of the input.
     */
    @Suppress("unused")
    private val FILE_PATTERN =
        Pattern.compile(
            """([^\s]+(\.(?i)(pdf|txt|docx|doc|xlsx|xls|pptx|ppt|jpg|png|bmp|gif|jpeg|psd|mp3|wav|ogg|mp4|mov|mkv|flv|zip|rar|tar|7z|exe|apk|msi|jar))$)""",
        )

    // Closure to check if the URL is safe
    var safeUrlChecker: (String) -> CheckSafeUrlResult = { urlString ->
        AppLogger.logDebug("SafeUrlUC","GJWUrlParser.checkSafeUrl(): Default")
        CheckSafeUrlResult(
            true,
            false
        )
    }

}
