/*
 * Builds the video detail's overflow menu as a bottom sheet of rows drawn by MoreMenuItem.
 * MoreMenu reads the subtitle list, the selected subtitle, the clip and the playback speed from
 * VideoPlayerState on each composition, and uses them to label and enable its rows. Opening a
 * submenu runs in a coroutine that awaits the suspending discard on the shared ModalViewController
 * before calling show. A submenu's back action rebuilds MoreMenu the same way, using the arguments
 * it captured. MoreMenuItem lays out one row with an optional leading icon, the label, an optional
 * subtitle and an optional trailing icon.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.language.Localization
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import kotlinx.coroutines.launch
import app.playlist.PlaylistDto
import app.playlist.Subtitle
import app.player.VideoPlayerState
import app.player.VideoQuality

/**
 * Bottom sheet with the closed captions, add to playlist and playback speed options.
 * The captions and playback speed entries replace the sheet with their own menu,
 * whose back action shows this menu again.
 */
@Composable
fun MoreMenu(
    modalViewController: ModalViewController,
    videoPlayerState: VideoPlayerState,
    onChangeSubtitle: (Subtitle?) -> Unit,
    onChangePlaybackSpeed: (Float) -> Unit,
    onChangeVideoQuality: (VideoQuality?) -> Unit,
    onAddPlayList: (PlaylistDto) -> Unit,
    tag: Int,
) {
    // Click handlers are not suspend functions, so they use this scope to launch the
    // discard-then-show sequence.
    val coroutineScope = rememberCoroutineScope()

    // onClose is a plain callback, so the non-suspending discard is used here.
    BottomSheet(onClose = modalViewController::discardNonSuspend) {
        Spacer(modifier = Modifier.height(16.dp))
        // When the player has no subtitles, this row shows the not-available text and is disabled.
        // The isNotEmpty check in onClick repeats that guard.
        MoreMenuItem(
            name = stringResource(R.string.closed_captions),
            onClick = {
                if (videoPlayerState.subtitles.isNotEmpty()) {
                    coroutineScope.launch {
                        // discard is awaited before show is called, so the two steps always run in
                        // this order.
                        modalViewController.discard()
                        modalViewController.show {
                            // The back handler launches from a scope created in the submenu's own
                            // composition, not from the outer coroutineScope, which belongs to
                            // this MoreMenu's sheet.
                            val scope = rememberCoroutineScope()
                            SubtitlesMenu(
                                onClose = modalViewController::discardNonSuspend,
                                onBack = {
                                    scope.launch {
                                        modalViewController.discard()
                                        modalViewController.show {
                                            // Rebuilds the menu with the captured arguments.
                                            // Because videoPlayerState is the same reference, the
                                            // rows show whatever subtitle or speed it holds now.
                                            MoreMenu(
                                                modalViewController = modalViewController,
                                                videoPlayerState = videoPlayerState,
                                                onChangeSubtitle = onChangeSubtitle,
                                                onChangePlaybackSpeed = onChangePlaybackSpeed,
                                                onChangeVideoQuality = onChangeVideoQuality,
                                                onAddPlayList = onAddPlayList,
                                                tag = tag
                                            )
                                        }
                                    }
                                },
                                subtitles = videoPlayerState.subtitles,
                                current = videoPlayerState.currentSubtitle,
                                onChange = { subtitleClicked ->
                                    onChangeSubtitle(subtitleClicked)
                                    modalViewController.discardNonSuspend()
                                }
                            )
                        }
                    }
                }
            },
            iconRes = R.drawable.ic_subtitles,
            subtitle = if (videoPlayerState.subtitles.isEmpty()) stringResource(R.string.captions_not_avail) else {
                // With subtitles present, the label is the selected subtitle's language name, or
                // the off text when currentSubtitle is null. A web language code that Localization
                // recognises shows that language's string resource. An unrecognised code falls
                // back to the subtitle's own title.
                videoPlayerState.currentSubtitle?.let {
                    Localization.findContentLanguage(it.toWebLanguageCode())?.nameResId
                        ?.let { resId -> stringResource(resId) } ?: it.title
                } ?: stringResource(R.string.captions_off)
            },
            disabled = videoPlayerState.subtitles.isEmpty()
        )

        // Both view models come from composition locals, so they must be provided somewhere above
        // this sheet.
        val videoPostDetailViewModel = LocalVideoPostDetailViewModel.current
        val authViewModel = LocalAuthViewModel.current
        // The add to playlist row appears only when the player state has no clip.
        if (videoPlayerState.clip == null) {
            Spacer(modifier = Modifier.height(16.dp))
            MoreMenuItem(
                name = stringResource(R.string.video_menu_add_playlist),
                onClick = {
                    authViewModel.guestLoginIfNeeded {
                        // The save toggle is passed to guestLoginIfNeeded as a callback and runs
                        // with null as its argument.
                        videoPostDetailViewModel.toggleSaveVideo(null)
                    }
                },
                iconVector = Icons.Filled.Add
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // This row has no empty-state guard and is always enabled, unlike the captions row.
        MoreMenuItem(
            name = stringResource(R.string.playback_speed),
            onClick = {
                coroutineScope.launch {
                    modalViewController.discard()
                    modalViewController.show {
                        val scope = rememberCoroutineScope()
                        // Picking a speed forwards it to the caller and then closes the modal with
                        // the non-suspending discard, so this step needs no scope.
                        PlaybackSpeedMenu(
                            onClose = modalViewController::discardNonSuspend,
                            onBack = {
                                scope.launch {
                                    modalViewController.discard()
                                    modalViewController.show {
                                        MoreMenu(
                                            modalViewController = modalViewController,
                                            videoPlayerState = videoPlayerState,
                                            onChangeSubtitle = onChangeSubtitle,
                                            onChangePlaybackSpeed = onChangePlaybackSpeed,
                                            onChangeVideoQuality = onChangeVideoQuality,
                                            onAddPlayList = onAddPlayList,
                                            tag = tag
                                        )
                                    }
                                }
                            },
                            speed = videoPlayerState.currentPlaybackSpeed,
                            onChange = { speed ->
                                onChangePlaybackSpeed(speed)
                                modalViewController.discardNonSuspend()
                            }
                        )
                    }
                }
            },
            iconRes = R.drawable.ic_playback_speed,
            subtitle = when (videoPlayerState.currentPlaybackSpeed) {
                // Speeds are matched by exact Float equality. 0.5, 1.5 and 2 get fixed short
                // labels, and 1.0 gets the normal text. Any other value falls through to
                // Float.toString, so 1.25f shows as "1.25", while 2.0f shows as "2" rather than
                // "2.0".
                0.5f -> "0.5"
                1.0f -> stringResource(R.string.playback_speed_normal)
                1.5f -> "1.5"
                2.0f -> "2"
                else -> videoPlayerState.currentPlaybackSpeed.toString()
            },
            disabled = false
        )
    }
}

/**
 * Draws one menu row. iconRes takes precedence over iconVector, and endIconRes over endIconVector,
 * when both are given. iconSize is a plain Float turned into dp for the leading and trailing icons
 * alike, so the default 20f gives 20.dp.
 */
@Composable
fun MoreMenuItem(
    name: String,
    onClick: () -> Unit,
    iconRes: Int? = null,
    iconVector: ImageVector? = null,
    endIconRes: Int? = null,
    endIconVector: ImageVector? = null,
    iconSize: Float = 20f, // in dp
    subtitle: String? = null,
    disabled: Boolean = false,
) {
    val syColors = LocalSYColors.current
    // This tint is applied only to the leading icon. The label and the subtitle choose their own
    // colours further down.
    val tint = if (disabled) Color(0xFFBFBFBF) else MaterialTheme.colors.onSurface

    // A disabled row gets no clickable modifier at all, so taps on it do nothing. Every row then
    // gets 16dp horizontal padding and a fixed 40dp height.
    Row(
        modifier = Modifier
            .then(if (!disabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp)
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left icon (Image or ImageVector)
        when {
            // The 16dp gap is added only together with an icon, so a row without a leading icon
            // starts its label right at the padding edge.
            iconRes != null -> {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    colorFilter = ColorFilter.tint(tint)
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            iconVector != null -> {
                Image(
                    painter = rememberVectorPainter(iconVector),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    colorFilter = ColorFilter.tint(tint)
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        // weight(1f) gives the label the width left over after the other children, which pushes
        // the subtitle and trailing icon to the row's end. A long name wraps to two lines and is
        // then cut with an ellipsis.
        Text(
            text = name,
            modifier = Modifier.fillMaxWidth().weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(color = if (disabled) Color(0xFFACACAC) else MaterialTheme.colors.onSurface)
        )

        // Subtitle (if exists)
        if (subtitle != null) {
            // The subtitle has no weight or line limit, so it is measured first at its full width
            // and the label narrows to make room.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = subtitle,
                style = TextStyle(color = if (disabled) Color(0xFFBFBFBF) else syColors.secondaryText)
            )
        }

        // Right icon (Image or ImageVector)
        when {
            // Trailing icons get the 8dp gap but no colour filter, so a disabled row still draws
            // them in their own colours.
            endIconRes != null -> {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = endIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp)
                )
            }
            endIconVector != null -> {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = rememberVectorPainter(endIconVector),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp)
                )
            }
        }
    }
}
