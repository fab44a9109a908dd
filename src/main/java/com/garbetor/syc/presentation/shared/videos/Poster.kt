/*
 * Renders a video item's poster filling its container over the theme background, with a premium
 * badge at top-start for items that are not free. It either shows a centred blank-image icon or
 * loads an image with Coil. The loaded URL falls back through the item's poster fields and then
 * its channel image. The request is remembered per chosen URL and can report a successful load to
 * a callback.
 */
package com.garbetor.syc.presentation.shared.videos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.Center
import com.garbetor.syc.presentation.common.views.PremiumText
import com.garbetor.syc.R
import app.model.VideoItem

private val posterLambda = @Composable {
    Image(painter = painterResource(id = R.drawable.icon_blank_image), contentDescription = null, modifier = Modifier.size(40.dp))
}

@Composable
fun poster(
    post: VideoItem,
    modifier: Modifier = Modifier,
    showPremiumText: Boolean = true,
    isHighlighted: Boolean = false,
    forceFallback: Boolean = true,
    contentScale: ContentScale? = null,
    shape: Shape? = null,
    onImageSuccess: ((coil.request.SuccessResult) -> Unit)? = null,
    allowHardware: Boolean = true
) {
    val bColor = LocalSYColors.current.background

    // The caller's modifier comes after fillMaxSize and the background, so the background spans
    // the whole box, including any padding the caller adds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bColor)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // With fallback disabled, a blank poster URL shows the centred icon instead of trying the
        // HD poster or the channel image.
        if (!forceFallback && post.posterUrl.isBlank()) {
            Center(content = posterLambda)
        } else {
            val context = androidx.compose.ui.platform.LocalContext.current
            // Fall back to the HD poster, then to the channel image, when the poster URL is blank
            var model = post.posterUrl

            if (model.isBlank())
                model = post.hdPosterUrl

            if (model.isBlank())
                model = post.channel.imageUrl

            // Keyed only on model, so a new allowHardware value or callback takes effect only when
            // the chosen URL changes. With forceFallback false, this branch runs only for a
            // non-blank posterUrl, so both data choices are the same URL.
            val request = remember(model) {
                coil.request.ImageRequest.Builder(context)
                    .data(if (!forceFallback) post.posterUrl else model)
                    .crossfade(true)
                    .crossfade(300)
                    .allowHardware(allowHardware)
                    .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                    .apply {
                        onImageSuccess?.let { callback ->
                            listener(onSuccess = { _, result ->
                                callback(result)
                            })
                        }
                    }
                    .build()
            }

            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = contentScale ?: ContentScale.Crop
            )
        }

        // Drawn after the image inside the Box, so the badge sits on top of it.
        if (showPremiumText && !post.isFree()) {
            PremiumText(modifier = Modifier.align(Alignment.TopStart))
        }
    }
}
