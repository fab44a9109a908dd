/*
 * Draws a video card in Compose: a thumbnail with optional watch progress, an optional round
 * category image, the title, an optional category subtitle, a view-count line and a cart button. A
 * controller from rememberVideoItemController for the given item handles every action. Taps go to
 * openVideo, long presses go to openMoreMenu, the image goes to openCategory and the cart button
 * goes to toggleCart. The controller's state values decide the progress timestamp, whether the
 * cart button appears and whether it shows as checked. VideoItemViewShimmer draws a placeholder in
 * roughly the same layout.
 */
package com.garbetor.syc.presentation.common.views.video_item

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.CustomShimmer
import com.garbetor.syc.presentation.common.views.SYCCartButtonAlt
import com.garbetor.syc.presentation.common.views.VideoThumbnailWithProgressBarMiniature
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.customClickable
import com.garbetor.syc.presentation.common.views.video_item.VideoItemController.Companion.rememberVideoItemController
import app.model.VideoItem

/**
 * The three flags are independent: showProgress changes both the thumbnail and the value passed to
 * openVideo, showCategory adds the image and subtitle, and showMetadata picks which view-count
 * line is shown. maxLines limits only the title.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoItemView(
    videoItem: VideoItem,
    modifier: Modifier = Modifier,
    showMetadata: Boolean = false,
    showCategory: Boolean = false,
    showProgress: Boolean = false,
    maxLines: Int = 3,
) {
    // attachToView sits directly in the composable body and not in an effect, so it runs again on
    // every recomposition of this view.
    val controller = rememberVideoItemController(videoItem = videoItem)
    controller.attachToView()


    // The whole card is clickable, and showProgress is passed on to openVideo. The click handlers
    // come after clip, so the card's clickable area and ripple follow the rounded shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .combinedClickable(
                onLongClick = { controller.openMoreMenu() },
                onClick = { controller.openVideo(showProgress) }
            )
    ) {

        // The thumbnail gets its own click and long-click lambdas with the same controller calls
        // as the card, so a press on the image has the same result as a press elsewhere on the
        // card. The progress position comes from controller.lastPositionState.
        VideoThumbnailWithProgressBarMiniature(
            modifier = Modifier.clip(shape = MaterialTheme.shapes.small),
            videoItem = videoItem,
            timestamp = controller.lastPositionState.value,
            showProgress = showProgress,
            onClick = {
                controller.openVideo(showProgress)
            },
            onLongClick = {
                controller.openMoreMenu()
            }
        )

        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)
        ) {
            // This 45dp circle, cropped to fill, appears only with showCategory. A tap on it calls
            // openCategory instead of openVideo.
            if (showCategory) {
                Box(
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    AsyncImage(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(45.dp)
                            .customClickable(bounded = true) { controller.openCategory() },
                        model = videoItem.category.thumbnailUrl(),
                        contentDescription = null,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )

                }
            }

            // This column holds the title and the lines under it and is padded 8dp on both sides.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
            ) {

                // The title wraps to at most maxLines lines, three by default, and then ends in an
                // ellipsis.
                Text(
                    modifier = Modifier.padding(bottom = 6.dp),
                    text = videoItem.title,
                    fontSize = 15.sp,
                    maxLines = maxLines,
                    fontFamily = LocalSYTypography.current.primary,
                    overflow = TextOverflow.Ellipsis
                )

                if (showCategory) {
                    val category = videoItem.category

                    // A null subtitle becomes an empty string, so the Text and its 4dp bottom
                    // padding still take up space in the layout.
                    val subtitle = category.subtitle() ?: ""

                    Text(
                        modifier = Modifier.padding(bottom = 4.dp),
                        text = subtitle,
                        color = LocalSYColors.current.textColor,
                        fontSize = 12.sp,
                        fontFamily = LocalSYTypography.current.secondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // With metadata, the line joins the compact view count and a relative time. The
                // relative time comes from createdAt passed first through formatDate and then
                // through formatRelativeTime with the current context.
                if (showMetadata) {
                    val desc = stringResource(
                        id = R.string.video_meta_short,
                        videoItem.viewCount.toCompactCount(),
                        ContentFormatter.formatRelativeTime(
                            LocalContext.current,
                            ContentFormatter.formatDate(videoItem.createdAt)
                        )
                    )

                    Text(
                        modifier = Modifier.padding(vertical = 1.dp),
                        text = desc,
                        color = LocalSYColors.current.textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalSYTypography.current.secondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    // This local modifier shadows the function's modifier parameter and applies
                    // only to the Text below. It makes the short view-count line open the video
                    // too.
                    val modifier = Modifier
                        .padding(vertical = 1.dp)
                        .customClickable { controller.openVideo(showProgress) }
                    // This line uses a different string resource and has only the compact view
                    // count as its argument, with no date.
                    val desc = stringResource(
                        id = R.string.video_meta_short_extra,
                        videoItem.viewCount.toCompactCount()
                    )
                    Text(
                        modifier = modifier,
                        text = desc,
                        color = LocalSYColors.current.textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalSYTypography.current.secondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // The cart button sits at the bottom-end corner of this box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            ) {

                // The button is drawn only while shouldShowCartState is true. Its checked look
                // comes from _isInCartState, and a tap passes toggleCart as a function reference.
                if (controller.shouldShowCartState.value) {
                    Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                        SYCCartButtonAlt(
                            price = videoItem.price,
                            checked = controller._isInCartState.value,
                            onClick = controller::toggleCart,
                        )
                    }
                }

            }
        }
    }
}

/**
 * Placeholder for VideoItemView. Here showMetadata controls both the round placeholder and the
 * extra bar, while in the real card the round image depends on showCategory.
 */
@Composable
fun VideoItemViewShimmer(showMetadata: Boolean = false, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp)),
    ) {
        // The thumbnail placeholder fills the width at a 16:9 ratio, so a 320dp-wide card gets a
        // placeholder 180dp tall.
        CustomShimmer(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .fillMaxWidth()
                .aspectRatio(16 / 9f)
        )

        Row(modifier = Modifier.padding(vertical = 16.dp)) {
            if (showMetadata) {
                Box(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                    CustomShimmer(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(45.dp)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Two 15dp bars, 4dp apart, stand for the title lines.
                CustomShimmer(modifier = Modifier.fillMaxWidth().height(15.dp))

                Spacer(modifier = Modifier.height(4.dp))

                CustomShimmer(modifier = Modifier.fillMaxWidth().height(15.dp))

                // With metadata, this branch adds an 8dp gap, a 10dp bar at 90% width and a 4dp
                // gap, which is 22dp in all. Without metadata, it adds only an 8dp gap, so the
                // metadata placeholder is 14dp taller.
                if (showMetadata) {
                    Spacer(modifier = Modifier.height(8.dp))
                    CustomShimmer(modifier = Modifier.fillMaxWidth(0.9f).height(10.dp))
                    Spacer(modifier = Modifier.height(4.dp))
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // A final bar at 65% width ends the placeholder in both cases.
                CustomShimmer(modifier = Modifier.fillMaxWidth(0.65f).height(10.dp))
            }
        }
    }
}
