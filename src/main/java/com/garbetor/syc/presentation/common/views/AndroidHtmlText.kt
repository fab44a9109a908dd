/*
 * Renders an HTML string in a platform TextView inside Compose, parsing it to a Spanned at most
 * once per distinct string and keeping the results in one shared cache. On a cache miss the view
 * first shows the string with its tags removed. A LaunchedEffect then parses it and writes the
 * result into state and the cache, and the recomposition that follows passes the Spanned to the
 * view's update block. The styling arguments are applied only in the view factory, so they take
 * effect when the TextView is created.
 */
package com.garbetor.syc.presentation.common.views

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.LruCache
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Keyed by the raw HTML string and bounded to 1024 entries; LruCache counts each entry as size one
 * by default, so past that the least recently used parse is evicted.
 */
val htmlSpannedCache = LruCache<String, Spanned>(1024)

@Composable
fun AndroidHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = MaterialTheme.colors.onSurface,
    linkable: Boolean = false,
) {
    // Keyed on html, so a new string starts again from the cache lookup; a hit means no parsing
    // and no effect at all.
    val spanned = remember(html) {
        mutableStateOf(htmlSpannedCache[html])
    }
    if (spanned.value == null) {
        LaunchedEffect(html) {
            // API level N and above parse in compact mode; older levels use the single-argument
            // call.
            spanned.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(html)
            }
            htmlSpannedCache.put(html, spanned.value)
        }
    }
    val spannedText = spanned.value

    AndroidView(
        factory = { context ->
            TextView(context).apply {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
                // Justify, Left, Right and any other value fall back to view-start alignment.
                this.textAlignment = when (textAlign) {
                    TextAlign.Start -> View.TEXT_ALIGNMENT_VIEW_START
                    TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
                    TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                    else -> View.TEXT_ALIGNMENT_VIEW_START
                }

                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
                this.typeface = Typeface.create(
                    if (fontFamily != null) {
                        // Only a GenericFontFamily yields a name; any other family gives null,
                        // which Typeface.create treats as the default family.
                        var genericFontFamily = ((fontFamily as? GenericFontFamily))?.name
                        Typeface.create(genericFontFamily, if (fontWeight == FontWeight.Bold) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        })
                    } else {
                        Typeface.DEFAULT
                    },
                    if (fontWeight == FontWeight.Bold) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    }
                )

                setTextColor(color.toArgb())

                if (linkable) {
                    movementMethod = LinkMovementMethod.getInstance()
                }
                // Until the HTML is parsed, show the raw text with its tags stripped
                text = spannedText ?: html.replace("<([^>]+)>".toRegex(), "")
            }
        },
        modifier = modifier,
        update = {
            if (spannedText != null) {
                // Only swaps in the parsed text; while spannedText is null, the stripped text set
                // by the factory stays in place.
                it.text = spannedText
            }
        }
    )
}
