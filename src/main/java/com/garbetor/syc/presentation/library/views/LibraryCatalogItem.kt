/*
 * Renders one library row as a white horizontal strip: a 16:9 thumbnail on the left and title,
 * category and meta text on the right, each side taking half the width. A VideoItemController
 * remembered for the item handles both interactions: a tap calls openVideo with isEnabled, and a
 * long press calls openMoreMenu. The controller's lastPositionState supplies the thumbnail's
 * progress timestamp. LibraryCatalogItemPlaceholder keeps the same two-half row layout but draws
 * shimmering bars while data loads.
 */
package com.garbetor.syc.presentation.library.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.presentation.common.views.video_item.toCompactCount
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.VideoThumbnailWithProgressBarMiniature
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController
import com.garbetor.syc.utils.ContentFormatter
import app.model.VideoItem

/**
 * A composable function that represents an item in the library catalog.
 *
 * @param modifier Modifier to be applied to the item.
 * @param item The video item to be displayed.
 * @param isEnabled Flag indicating whether the item is enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LibraryCatalogItem(modifier: Modifier = Modifier, item: VideoItem = VideoItem(), isEnabled: Boolean = false) {

    // The controller is remembered per videoItem, so its click handlers and lastPositionState
    // follow the item this row shows.
    val controller = VideoItemController.rememberVideoItemController(videoItem = item)

    // Local wrapper so the row's onClick can take a function reference while still passing the
    // current isEnabled flag.
    fun openVideo() {
        controller.openVideo(isEnabled)
    }

    // The caller's modifier is chained after background and combinedClickable, so caller padding
    // lies inside the white background and the clickable area.
    Row(
        modifier = Modifier
            .background(Color.White)
            .combinedClickable(
                onLongClick = { controller.openMoreMenu() },
                onClick = ::openVideo
            )
            .then(modifier)
    ) {
        // With weight 0.5 the box gets half the row width, and aspectRatio derives the height from
        // it, e.g. 160dp wide gives 90dp tall; clip rounds the thumbnail's corners.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .clip(RoundedCornerShape(4.dp))
                .aspectRatio(16f / 9f)
        ) {
            // The thumbnail gets its own click and long-click lambdas that call the same
            // controller methods as the row. The progress bar is shown only when isEnabled is
            // true, at the position read from lastPositionState.
            VideoThumbnailWithProgressBarMiniature(
                videoItem = item,
                timestamp = controller.lastPositionState.value,
                showProgress = isEnabled,
                onClick = {
                    controller.openVideo(
                        isEnabled
                    )
                },
                onLongClick = {
                    controller.openMoreMenu()
                },
                fontSize = 10.sp
            )
        }
        // The text column takes the other half of the row width.
        Column(
            modifier = Modifier.weight(0.5f)
        ) {
            Row(modifier = Modifier.padding(horizontal = 6.dp)) {
                Column(horizontalAlignment = Alignment.Start) {
                    // Long titles are cut to three lines and end with an ellipsis.
                    Text(
                        text = item.title,
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontFamily = LocalSYFonts.current.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    Spacer(modifier = Modifier.height(4.dp))


                    // A null category name falls back to an empty string, so the text and its
                    // spacers still take their place in the column.
                    Text(
                        text = item.category.name ?: "",
                        fontFamily = LocalSYFonts.current.primary,
                        fontSize = 12.sp,
                        color = LocalSYColors.current.secondary
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    // The meta line fills the two arguments of the video_meta_short resource: the
                    // compact view count and the creation date. createdAt is first parsed by
                    // ContentFormatter.parseDate, and the result is then formatted with the
                    // current Context.
                    Text(
                        modifier = Modifier.padding(start = 0.dp),
                        fontFamily = LocalSYFonts.current.secondary,
                        fontSize = 11.sp,
                        color = LocalSYColors.current.secondary,
                        text = stringResource(
                            R.string.video_meta_short,
                            item.viewCount.toCompactCount(),
                            ContentFormatter.formatDate(
                                LocalContext.current,
                                ContentFormatter.parseDate(item.createdAt)
                            )
                        )
                    )
                }
            }
        }
    }
}
/**
 * A placeholder for the library catalog item, displayed while loading.
 *
 * @param modifier Modifier to be applied to the placeholder.
 */
@Composable
fun LibraryCatalogItemPlaceholder(modifier: Modifier = Modifier) {

    // Same outer structure as the real item: a white row with the caller's modifier chained last
    // and two 0.5-weight columns. There is no click handling here.
    Row(
        modifier = Modifier
            .background(Color.White)
            .then(modifier)
    ) {
        Column(
            modifier = Modifier.weight(0.5f)
        ) {
            Box(
                modifier = Modifier
                    .height(110.dp)
                    .fillMaxWidth()
                    .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())

            )

        }
        Column(
            modifier = Modifier.weight(0.5f)
        ) {
            Row(modifier = Modifier.padding(horizontal = 6.dp)) {
                Column(horizontalAlignment = Alignment.Start) {
                    // The bar's look comes entirely from its modifiers, so the content is empty.
                    // The 50dp corner radius on a 16dp-tall bar rounds its ends fully, and clip
                    // comes before placeholder so the shimmer takes that pill shape.
                    Row(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(50.dp))
                            .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                    ) {}

                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(50.dp))
                            .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                    ) {}

                    Spacer(modifier = Modifier.height(6.dp))

                    // The two lower bars are half as tall and only 40% of the column width, so
                    // they read as shorter lines than the two full-width bars above.
                    Row(
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.4f)
                            .clip(RoundedCornerShape(50.dp))
                            .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                    ) {}

                    Spacer(modifier = Modifier.height(7.dp))

                    Row(
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.4f)
                            .clip(RoundedCornerShape(50.dp))
                            .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                    ) {}
                }
            }
        }

    }
}
