/*
 * Builds two bottom-sheet style share panels, one for a video and one for an audio album, each
 * with a title, a copy-link button and a share-to-other-apps button. Both panels build their link
 * only inside a click handler, reading the language preference from the current Context at that
 * moment. The copy path writes the link to the system clipboard and then calls onCopied. The share
 * path calls onDismiss first, then launches the system chooser with a plain-text send intent.
 * Spacing, shape and button styling are identical in the two panels.
 */
package com.garbetor.syc.presentation.common.video.modal

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import language.LanguagePreferences
import app.model.AudioAlbumItem
import app.model.AudioTrackItem as AudioTrack
import app.model.VideoItem

/**
 * Callers decide what happens after a copy or share through the two optional callbacks; when
 * either is null, that step is simply skipped.
 */
@Composable
fun shareVideoModal(
    videoItem: VideoItem,
    title: String? = null,
    onCopied: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // The Context is captured during composition so the click lambdas can later reach the
    // clipboard service, the language preference and startActivity.
    val context = LocalContext.current
    // Only the top two corners are rounded (16dp), with square bottom corners, so the panel reads
    // as a sheet attached to the bottom edge.
    Surface(
        modifier = Modifier.clip(
            RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            )
        ),
    ) {
        // The 24dp padding plus the three 24dp spacers give equal gaps above, between and below
        // the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A caller-supplied title wins; only a null title falls back to the share_video_title
            // resource.
            Text(
                text = title ?: stringResource(id = R.string.share_video_title),
                fontFamily = LocalSYFonts.current.fontFamily,
                fontSize = 20.sp,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
            // The link is resolved per click, so a language change between openings is picked up
            // without recomposition. ClipData.newPlainText uses the url as both label and text. If
            // getSystemService yields null, nothing is copied, but onCopied still runs. This
            // button does not call onDismiss.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.copy_post_link),
                onClick = {
                    val url =
                        videoItem.getLocalizedUrl(LanguagePreferences.get(context = context))
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clipData = android.content.ClipData.newPlainText(url, url)

                    clipboard?.setPrimaryClip(clipData)
                    onCopied?.invoke()
                },
                isUppercase = false,
                textColor = LocalSYColors.current.textButtonColor,
                pressedTextColor = LocalSYColors.current.textButtonColor,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
            // onDismiss runs before the chooser is started, so the panel can close while the other
            // app opens.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.share_to_other_apps),
                onClick = {
                    onDismiss?.invoke()
                    val url =
                        videoItem.getLocalizedUrl(LanguagePreferences.get(context = context))
                    val sendIntent = Intent()
                        .apply {
                            // ACTION_SEND with an EXTRA_TEXT payload and a text/plain type lets
                            // any app that accepts plain text receive the link.
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, url)
                            type = "text/plain"
                        }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    context.startActivity(shareIntent)
                },
                isUppercase = false,
                textColor = LocalSYColors.current.textButtonColor,
                pressedTextColor = LocalSYColors.current.textButtonColor,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
        }
    }
}


/**
 * Same layout and callback order as shareVideoModal. The link comes from getAudioUrl, which also
 * receives the optional author's track id.
 */
@Composable
fun shareAlbumModal(
    albumItem: AudioAlbumItem,
    author: AudioTrack? = null,
    title: String? = null,
    onCopied: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Read once per composition and used by both click handlers below, exactly as in the video
    // panel.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.clip(
            RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            )
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The fallback title here is the video_detail_share resource, not share_video_title.
            Text(
                text = title ?: stringResource(id = R.string.video_detail_share),
                fontFamily = LocalSYFonts.current.fontFamily,
                fontSize = 20.sp,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
            // When author is null, the safe call passes null as the second argument to
            // getAudioUrl. The clipboard and onCopied behaviour matches the video copy button.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.copy_post_link),
                onClick = {
                    val url =
                        albumItem.getAudioUrl(
                            LanguagePreferences.get(context = context),
                            author?.getTrackId(),
                        )
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clipData = android.content.ClipData.newPlainText(url, url)

                    clipboard?.setPrimaryClip(clipData)
                    onCopied?.invoke()
                },
                isUppercase = false,
                textColor = LocalSYColors.current.textButtonColor,
                pressedTextColor = LocalSYColors.current.textButtonColor,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
            // The url is computed again here rather than shared with the copy button, so each
            // click reads the current language preference.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.share_to_other_apps),
                onClick = {
                    onDismiss?.invoke()
                    val url =
                        albumItem.getAudioUrl(
                            LanguagePreferences.get(context = context),
                            author?.getTrackId(),
                        )
                    val sendIntent = Intent()
                        .apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, url)
                            type = "text/plain"
                        }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    context.startActivity(shareIntent)
                },
                isUppercase = false,
                textColor = LocalSYColors.current.textButtonColor,
                pressedTextColor = LocalSYColors.current.textButtonColor,
            )
            // This trailing spacer adds 24dp below the last button, on top of the Column's own
            // 24dp bottom padding.
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
        }
    }
}
