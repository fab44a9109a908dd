/*
 * Fetches a Markdown document from a URL and shows it as HTML in a WebView, with a progress
 * indicator while it loads. The URL overload keeps the text and a loading flag in remembered
 * state. loadMarkdown reads the text on the IO dispatcher and sets both values on the main thread.
 * Once the text is non-empty, the text overload parses it with CommonMark plus GFM tables, appends
 * css and loads the result.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import com.garbetor.syc.presentation.common.views.Center
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

@Composable
fun SYCMarkdownView(
    url: String,
    modifier: Modifier = Modifier,
    css: String = "",
    openExternally: Boolean = true,
) {
    // An empty string means nothing has loaded yet; it stays empty after a failed fetch, so
    // nothing is rendered.
    val markDown = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }

    // Because markDown survives url changes, a new url is fetched only if earlier text was blank.
    LaunchedEffect(url) {
        // Only fetch while nothing has been loaded yet
        if (markDown.value.isBlank()) {
            loading.value = true
            launch(Dispatchers.IO) {
                loadMarkdown(url, loading, markDown)
            }
        }
    }

    // loading is cleared in the same main-thread block that sets the text, so the spinner and the
    // content do not show together.
    if (loading.value) {
        Center {
            SYCAppStyleProvider.progressIndicatorSlot()
        }
    }

    if (markDown.value.isNotEmpty()) {
        Box(
            modifier = Modifier.fillMaxWidth().clip(RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            SYCMarkdownView(
                modifier = modifier,
                text = markDown.value,
                css = css,
                openExternally = openExternally,
            )
        }
    }

}

@Composable
fun SYCMarkdownView(
    modifier: Modifier = Modifier,
    text: String,
    css: String = "",
    openExternally: Boolean = true,
) {
    // HTML is built only in factory, so it reflects text as it was when the WebView was created.
    AndroidView(
        factory = { context ->
            val extensions = arrayListOf(TablesExtension.create())
            val parserBuilder = Parser.builder()
            for (ext in extensions) {
                // TablesExtension is checked against each builder interface, so each builder gets
                // only the hooks meant for it.
                if (ext is Parser.ParserExtension) {
                    ext.extend(parserBuilder)
                }
            }
            val node = parserBuilder.build().parse(text)
            val rendererBuilder = HtmlRenderer.builder()
            for (ext in extensions) {
                if (ext is HtmlRenderer.HtmlRendererExtension) {
                    ext.extend(rendererBuilder)
                }
            }
            val renderer = rendererBuilder.build()
            val builder = StringBuilder()
            renderer.render(Objects.requireNonNull(node, "node must not be null"), builder)
            val h = "$builder $css"
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = ExternalLinkWebViewClient(openExternally, context)
                loadDataWithBaseURL(null, h, "text/html", "UTF-8", null)
            }
        },
        modifier = modifier
    )
}

private suspend fun loadMarkdown(
    url: String,
    loading: MutableState<Boolean>,
    markDown: MutableState<String>,
) {
    try {
        var fullText = ""
        val bufReader = BufferedReader(InputStreamReader(URL(url).openStream()))
        try {
            var line = bufReader.readLine()
            while (line != null) {
                // readLine strips line terminators, so "a\r\nb" becomes "a\nb\n".
                fullText += "$line\n"
                line = bufReader.readLine()
            }
        } finally {
            bufReader.close()
        }
        withContext(Dispatchers.Main) {
            loading.value = false
            markDown.value = fullText
        }
    }catch (ex: Exception){
        // On any exception loading is cleared and the text stays empty, so the view shows nothing.
        withContext(Dispatchers.Main) {
            loading.value = false
        }
        // The url is logged only when the exception has a message.
        ex.message?.let { Log.d("SYCMarkDownView", url) }
        ex.message?.let { Log.d("SYCMarkDownView", it) }
    }
}
