/*
 * Builds the scrolling body of a video detail screen with Jetpack Compose. It lays out, in order,
 * a spacer the height of the player, the title, a view-count and date line with like, share and
 * save buttons, the description, an optional promo banner, the category row, the comments and the
 * related videos. VideoInfoAndRelatedVideos drives one LazyColumn from a VideoDetailState and
 * passes every user action to a caller-supplied callback. On tablets the banner and the related
 * list are left out of that column, and RelatedVideosForTablet shows them in a separate list. The
 * loading and error flags in the state choose between shimmer placeholders, retry views and
 * content. The player height and the bottom padding come as State<Float> and are read only inside
 * small child composables.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comments.state.CommentsViewModelState
import app.icons.SaveVideo
import app.format.AppLogger
import app.model.VideoItem
import app.profile.ProfileUiState
import app.readmore.ReadMoreState
import app.video.state.VideoDetailState
import coil.compose.AsyncImage
import com.garbetor.syc.presentation.common.views.video_item.toCompactCount
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.TextLineShimmer
import com.garbetor.syc.presentation.common.views.rich_text.rich_text_with_read_more2.GJWRichTextViewWithReadMore2
import com.garbetor.syc.presentation.shared.category.FetchStatus
import com.garbetor.syc.presentation.shared.ext.onBottomReached
import com.garbetor.syc.presentation.shared.videos.emitVideoList
import com.garbetor.syc.utils.DateTimeHelper
import com.garbetor.syc.utils.hasLazyListScrolled
import com.garbetor.syc.utils.clickableSingle

/**
 * Shows the compact view count and the relative creation time, then three buttons spread evenly
 * across the width. Each button forwards its tap to the matching callback.
 */
@Composable
fun InteractionRow(
    postDetailState: VideoDetailState,
    onClickLike: () -> Unit,
    onClickShare: () -> Unit,
    onClickSave: () -> Unit,
    onClickBuy: () -> Unit,
) {
    val iconSize = 24.dp
    val buttonFontSize = 15.sp
    AppLogger.logDebug("Recomposition", "VideoInfoAndRelatedVideos.InteractionRow")
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Fills the video_meta_short string with two arguments: the view count from
            // toCompactCount, and createdAt parsed by DateTimeHelper and formatted relative to
            // now. weight(1f) gives this text all of the row's remaining width.
            Text(
                text = stringResource(
                    R.string.video_meta_short,
                    postDetailState.videoItem.viewCount.toCompactCount(),
                    DateTimeHelper.formatRelativeTime(
                        LocalContext.current,
                        DateTimeHelper.parse(postDetailState.videoItem.createdAt)
                    )
                ),
                modifier = Modifier
                    .padding(start = 0.dp)
                    .weight(1f),
                color = LocalSYColors.current.secondaryText,
                fontSize = 11.sp,
                fontFamily = LocalSYFonts.current.bodyFont,
            )

        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // The like button reads isLiked.value and likes.value during composition, so a change
            // to either value updates this button. The outline thumb goes in icon and the filled
            // thumb in iconContent.
            DescriptionTextIconButton(
                modifier = Modifier
                    .widthIn(min = 80.dp)
                    .animateContentSize(),
                icon = {
                    Image(
                        painter = painterResource(R.drawable.icon_thumbup),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                },
                onClick = onClickLike,
                isSelected = postDetailState.videoItem.isLiked.value,
                defaultText = postDetailState.videoItem.likes.value.toCompactCount(),
                iconContent = {
                    Image(
                        painter = painterResource(R.drawable.icon_thumbup_fill),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                },
                textColor = buttonFontSize
            )

            // The share button gets no isSelected, text or iconContent, only its fixed label.
            DescriptionTextIconButton(
                modifier = Modifier
                    .widthIn(min = 80.dp)
                    .animateContentSize(),
                icon = {
                    Image(
                        painter = painterResource(R.drawable.icon_share),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                },
                onClick = onClickShare,
                defaultText = stringResource(R.string.video_detail_share),
                textColor = buttonFontSize
            )

            // Read here because a CompositionLocal can only be read during composition, not inside
            // the onClick lambda below.
            val authViewModel = LocalAuthViewModel.current
            // The save tap goes through guestLoginIfNeeded, which receives onClickSave. isSelected
            // is fixed to false, and both icon slots get the same SaveVideo vector.
            DescriptionTextIconButton(
                modifier = Modifier
                    .widthIn(min = 80.dp)
                    .animateContentSize(),
                icon = {
                    Image(
                        imageVector = Icons.Filled.SaveVideo,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                },
                onClick = { authViewModel.guestLoginIfNeeded(onClickSave) },
                isSelected = false,
                defaultText = stringResource(R.string.video_detail_save),
                text = stringResource(R.string.video_detail_saved),
                iconContent = {
                    Image(
                        imageVector = Icons.Filled.SaveVideo,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                },
                textColor = buttonFontSize
            )
        }

    }

}

/**
 * Tablet list of the promo banner and the related videos. It owns its own remembered
 * LazyListState, while the phone list in VideoInfoAndRelatedVideos scrolls a state supplied by its
 * caller.
 */
@Composable
fun RelatedVideosForTablet(
    videoItem: VideoItem,
    postDetailState: VideoDetailState,
    onRetryLoadingRelatedVideos: () -> Unit,
    onClickClosePromoBanner: () -> Unit,
    onClickPromoBanner: () -> Unit,
    extraBottomPadding: Dp = 0.dp,
) {
    val lazyListState = rememberLazyListState()

    // Jump back to the top when another video is shown
    LaunchedEffect(videoItem.id) {
        // The effect is keyed on the video id, so it runs on first composition and again each time
        // the id changes. The scrolled check leaves a list that is already at the top alone.
        if (lazyListState.hasLazyListScrolled()) {
            lazyListState.scrollToItem(0, 0)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        if (postDetailState.isPromoBannerVisible) {
            // Adding the video id to the key keeps it unique in this list and gives each video's
            // banner a new key.
            item(key = videoItem.id + ".promoBanner") {
                PromoBanner(
                    onClickClosePromoBanner = onClickClosePromoBanner,
                    onClickPromoBanner = onClickPromoBanner
                )
            }
        }
        item(key = "videoDetail.rltVideos.Title-" + videoItem.id) {
            RelatedVideosTitle()
        }

        // Loading wins over error. If both isLoadingRelatedVideos and errorLoadingRelatedVideos
        // are true, the list gets LOADING.
        val fetchStatus = when {
            postDetailState.isLoadingRelatedVideos -> FetchStatus.LOADING
            postDetailState.errorLoadingRelatedVideos -> FetchStatus.ERROR
            else -> FetchStatus.SUCCESS
        }

        // Adds the related-video items straight into this LazyListScope as a single-column list.
        // It uses the same scopeKey as the phone list.
        emitVideoList(
            videos = postDetailState.relatedVideos,
            fetchStatus = fetchStatus,
            isPaginating = postDetailState.isLoadingMoreRelatedVideos,
            onRetry = onRetryLoadingRelatedVideos,
            scopeKey = "VideoDetail.Related",
            isGridLayout = false
        )

        // Trailing space of extraBottomPadding, which is zero by default.
        item {
            Spacer(modifier = Modifier.height(extraBottomPadding))
        }
    }
}

/**
 * Phone and tablet body list. The caller supplies the scroll state and fling behavior, and
 * everything else comes from the state objects and callbacks.
 */
@Composable
fun VideoInfoAndRelatedVideos(
    lazyListState: LazyListState,
    flingBehavior: FlingBehavior,
    isTablet: Boolean,
    postDetailState: VideoDetailState,
    videoHeightState: State<Float>,
    extraBottomPaddingState: State<Float>,
    commentsState: CommentsViewModelState,
    profileState: ProfileUiState,
    onClickBuy: () -> Unit,
    onClickComments: () -> Unit,
    onClickShare: () -> Unit,
    onClickLike: () -> Unit,
    onClickSave: () -> Unit,
    onClickFollow: (Boolean) -> Unit,
    onLoadMore: () -> Unit,
    onOpenCategory: () -> Unit,
    onRetryLoadingVideoDetails: () -> Unit,
    onRetryLoadingRelatedVideos: () -> Unit,
    onClickPositionLink: (String) -> Unit,
    onRetryLoadingComments: () -> Unit,
    onClickClosePromoBanner: () -> Unit,
    onClickPromoBanner: () -> Unit,
    extraBottomPadding: Dp = 0.dp

) {
    // Logged on every recomposition under the "Recomposition" tag, as each composable in this file
    // does.
    AppLogger.logDebug("Recomposition", "VideoInfoAndRelatedVideos")
    val videoItem = postDetailState.videoItem

    // Runs on every composition of this function. It gets the same LazyListState this LazyColumn
    // scrolls, with a buffer of 1 and the onLoadMore callback.
    lazyListState.onBottomReached(buffer = 1, onLoadMore = onLoadMore)

    // Keyed on the video id, so switching videos creates a new ReadMoreState with argument 5. The
    // same video keeps its state across recompositions.
    val readMoreState = remember(videoItem.id) { ReadMoreState(5) }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        flingBehavior = flingBehavior
    ) {
        // The first item only reserves vertical space, equal in dp to videoHeightState's value.
        // The value is read inside the child, so a change there recomposes only this item.
        item(key = videoItem.id + ".videoPlaceHolder") {
            VideoPlayerPlaceHolder(videoHeightState)
        }

        item(key = videoItem.id + ".title") {
            VideoTitle(videoItem.title, postDetailState.isPremium, false)
        }

        // Each item key contains the video id, so keys stay unique within the column and a new
        // video's items get new keys.
        item(key = videoItem.id + ".InteractionRow") {
            InteractionRow(
                postDetailState,
                onClickLike,
                onClickShare,
                onClickSave,
                onClickBuy
            )
        }

        item(key = "videoDetail.desc-" + videoItem.id) {
            VideoDescription(
                postDetailState,
                onRetryLoadingVideoDetails,
                onClickPositionLink,
                readMoreState
            )
        }

        // Phones only; on tablets RelatedVideosForTablet shows the banner instead.
        if (postDetailState.isPromoBannerVisible && !isTablet) {
            item(key = videoItem.id + ".promoBanner") {
                PromoBanner(
                    onClickClosePromoBanner = onClickClosePromoBanner,
                    onClickPromoBanner = onClickPromoBanner
                )
            }
        }

        item(key = "videoDetail.channInfo-" + videoItem.id) {
            CategoryInfo(
               postDetailState,
                onOpenCategory
            )
        }

        item(key = "videoDetail.comments-" + videoItem.id) {
            CommentsContainer(
                commentsState = commentsState,
                profileState = profileState,
                onClickComments = onClickComments,
                onRetryLoadingComments = onRetryLoadingComments
            )
        }

        // The related videos appear in this column only on phones. The FetchStatus choice follows
        // the same order as the tablet list: loading before error, otherwise success.
        if (!isTablet) {
            item(key = "videoDetail.rltVideos.Title-" + videoItem.id) {
                RelatedVideosTitle()
            }
            // Unlike the tablet call, isGridLayout is not passed here, so emitVideoList's own
            // default applies.
            emitVideoList(
                videos = postDetailState.relatedVideos,
                fetchStatus = when {
                    postDetailState.isLoadingRelatedVideos -> FetchStatus.LOADING
                    postDetailState.errorLoadingRelatedVideos -> FetchStatus.ERROR
                    else -> FetchStatus.SUCCESS
                },
                isPaginating = postDetailState.isLoadingMoreRelatedVideos,
                onRetry = onRetryLoadingRelatedVideos,
                scopeKey = "VideoDetail.Related"
            )
        }

        // A fixed key with no video id is enough here, because only one item in the list uses it.
        item(key = "extraBottomPadding") {
            ExtraBottomPadding(extraBottomPaddingState)
        }

        // This fixed spacer stacks on top of the state-driven one above it. For example, a state
        // value of 56f plus an extraBottomPadding of 16.dp leaves 72dp at the bottom.
        item {
            Spacer(modifier = Modifier.height(extraBottomPadding))
        }
    }
}

/**
 * Returns before any layout when the title is blank, so a blank title also takes no padding space.
 * A premium video gets an inline badge before the text; any other video gets plain text in the
 * same style.
 */
@Composable
fun VideoTitle(title: String, isPremium: Boolean, isTablet: Boolean) {
    AppLogger.logDebug("Recomposition", "VideoInfoAndRelatedVideos.VideoTitle")
    if (title.isBlank()) {
        return
    }
    Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {

        if(isPremium){
            val text = buildAnnotatedString {
                // The id "Premium" must match the key in the inlineContent map below, or no badge
                // is drawn. The resource string is the alternate text shown in place of the badge.
                appendInlineContent("Premium", stringResource(R.string.video_premium_mark))
                // The style covers only the appended title, not the inline badge before it.
                withStyle(
                    SpanStyle(
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontFamily = LocalSYFonts.current.titleFont
                    )
                ) {
                    append(title)
                }
            }
            Text(
                text = text,
                inlineContent = mapOf(
                    "Premium" to InlineTextContent(
                        Placeholder(
                            width = 77.sp,
                            height = 28.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        PremiumMark()
                    }
                )
            )
        }else {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 20.sp,
                fontFamily = LocalSYFonts.current.titleFont
            )
        }
    }
}

/**
 * Shows the category avatar and name in a row. Taps on the row go through clickableSingle without
 * a ripple. Taps on the avatar are taken by the avatar's own clickable first, and both call the
 * same onClick.
 */
@Composable
internal fun CategoryInfo(postDetailState: VideoDetailState, onClick: () -> Unit) {
    val category = postDetailState.videoItem.category
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle(useIndication = false, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        AsyncImage(
            model = category.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(100))
                .size(38.dp)
                .clickable(onClick = onClick),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(12.dp))

        // A null category title shows as empty text. Long names stop at two lines and end with an
        // ellipsis.
        Text(
            text = category.title ?: "",
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontFamily = LocalSYFonts.current.titleFont,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

    }
}

/**
 * Three branches. While details load it shows shimmer lines. After a successful load it shows the
 * description with clickable links and timestamps. After an error it shows a retry view that calls
 * onClick. In all three cases it ends with the same spacer and divider.
 */
@Composable
private fun VideoDescription(
    postDetailState: VideoDetailState,
    onClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    readMoreState: ReadMoreState
) {
    AppLogger.logDebug("Recomposition", "VideoInfoAndRelatedVideos.VideoDescription")
    val videoItem = postDetailState.videoItem
    Column {
        if (postDetailState.isLoadingVideoDetails) {
            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = Color(0x70707070), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(16.dp))
            // Draws four shimmer rows. Rows 0 to 2 are each followed by a 6dp gap. The last row
            // has no gap and gets 0.9f as its third argument.
            for (line in 0 until 4) {
                if (line < 3) {
                    TextLineShimmer(10, 16.dp)
                    Spacer(modifier = Modifier.height(6.dp))
                } else {
                    TextLineShimmer(10, 16.dp, 0.9f)
                }
            }
        } else if (!postDetailState.errorLoadingVideoDetails) {
            // A successful load with a null or blank description draws nothing here, leaving only
            // the closing divider.
            if (!videoItem.description.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(16.dp))
                Divider(color = Color(0x70707070), thickness = 0.5.dp)
                Spacer(modifier = Modifier.height(16.dp))
                val uriHandler = LocalUriHandler.current
                // Matches timestamps such as 1:23 or 01:02:03
                val pattern = remember { "[0-9]{1,2}(:[0-9]{1,2})+".toPattern() }
                val colors = LocalSYColors.current
                // Links whose text starts with jumpToPosition: have the prefix stripped before
                // going to onLinkClick, so "jumpToPosition:1:23" arrives as "1:23". Any other link
                // is opened through the platform UriHandler.
                val linkClickHandler: (String) -> Unit = remember {
                    { link ->
                        if (link.startsWith("jumpToPosition:")) {
                            onLinkClick(link.removePrefix("jumpToPosition:"))
                        } else {
                            uriHandler.openUri(link)
                        }
                    }
                }
                // Matcher positions are relative to the text chunk, so offset shifts them into the
                // builder's coordinates. For example, with offset 40 and the chunk "go to 1:23",
                // the match at 6 to 10 is styled over 46 to 50. It also gets a "URL" annotation
                // with the value "jumpToPosition:1:23", the prefix the link handler checks.
                val timestampAnnotator: (AnnotatedString.Builder, String, Int) -> Unit = remember {
                    { builder, text, offset ->
                        val matcher = pattern.matcher(text)
                        while (matcher.find()) {
                            val start = offset + matcher.start()
                            val end = offset + matcher.end()
                            builder.addStyle(SpanStyle(color = colors.link), start, end)
                            builder.addStringAnnotation("URL", "jumpToPosition:" + matcher.group(), start, end)
                        }
                    }
                }
                // Starts collapsed. Because readMoreState is remembered per video, an expanded
                // description stays expanded until the video id changes.
                GJWRichTextViewWithReadMore2(
                    text = videoItem.description,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontSize = 14.sp,
                    onLinkClick = linkClickHandler,
                    readMoreState = readMoreState,
                    linkColor = colors.link,
                    readMoreFontSize = 13.sp,
                    readMoreFontWeight = FontWeight.Bold,
                    linkifyUrls = true,
                    linkifyTimestamps = true,
                    expandedByDefault = false,
                    annotator = timestampAnnotator
                )
            }
        } else {
            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = Color(0x70707070), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(16.dp))
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Retry calls onClick, which VideoInfoAndRelatedVideos fills with
                // onRetryLoadingVideoDetails.
                ErrorView(
                    contentColor = lightColors().primary,
                    message = stringResource(R.string.error_loading_data),
                    onRetry = onClick
                )
            }
        }
        // This closing divider is shared by all three branches above.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(color = Color(0x70707070), thickness = 0.5.dp)
    }
}

/**
 * Reads the State's value here rather than in the list builder, so a padding change recomposes
 * only this spacer. The Float is used directly as dp.
 */
@Composable
fun ExtraBottomPadding(extraBottomPaddingState: State<Float>) {
    AppLogger.logDebug(
        "Recomposition",
        "VideoInfoAndRelatedVideos.ExtraBottomPadding(): " + extraBottomPaddingState.value
    )
    Spacer(modifier = Modifier.height(extraBottomPaddingState.value.dp))
}

/**
 * Same pattern as ExtraBottomPadding: the player height Float becomes this spacer's height in dp,
 * and the state is read only inside this composable.
 */
@Composable
fun VideoPlayerPlaceHolder(videoHeightState: State<Float>) {
    AppLogger.logDebug("Recomposition", "VideoInfoAndRelatedVideos.PlayerPlaceHolder()")
    Spacer(modifier = Modifier.height(videoHeightState.value.dp))
}
