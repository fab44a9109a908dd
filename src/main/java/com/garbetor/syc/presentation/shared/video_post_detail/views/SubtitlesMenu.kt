/*
 * Shows a bottom sheet for choosing closed captions: a header with a back button and a title, an
 * entry that turns captions off, then one entry per subtitle. The current selection gets a check
 * mark. A tap reports the new choice through onChange only when it differs from current.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.playlist.Subtitle
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.utils.localizedString

@Composable
fun SubtitlesMenu(
    onClose: () -> Unit,
    onBack: () -> Unit,
    subtitles: List<Subtitle>,
    current: Subtitle? = null,
    onChange: (Subtitle?) -> Unit
) {
    BottomSheet(
        onClose = onClose
    ) {
        // The title fills the whole width and overlaps the back button, so it is centred across
        // the sheet rather than in the space beside the button.
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            IconButton(
                onClick = onBack
            ) { backIcon() }
            Text(
                text = localizedString(R.string.closed_captions),
                modifier = Modifier
                    .fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
        }
        Divider()
        // The off entry is checked when current is null. A tap sends onChange(null) only while a
        // subtitle is selected, so tapping it again does nothing.
        MoreMenuItem(
            title = localizedString(R.string.captions_off),
            onTap = {
                current?.let {
                    onChange(null)
                }
            },
            image = if (current == null) {
                R.drawable.ic_done
            } else {
                null
            },
            padding = 16.dp
        )
        // Titles are rebuilt with native names for four lowercased language-code groups, and every
        // other code keeps its own title. The list is then sorted by the display name of the
        // locale from toAppLocale, with '-' changed to '_' first, so "en-us" is looked up as
        // "en_us". It falls back to the raw code when no locale results.
        subtitles.map {
            Subtitle(
                title = when (it.normalizedLanguageCode().lowercase()) {
                    "vi-vn" -> "Tiếng Việt"
                    "en-us" -> "English"
                    "zh-cht", "zh-tw" -> "正體中文"
                    "zh-chs", "zh-cn" -> "简体中文"
                    else -> it.title
                },
                languageCode = it.languageCode,
                url = it.url
            )
        }.sortedWith { sub1, sub2 ->
            (sub1.languageCode.replace("-","_").toAppLocale()?.displayName
                ?: sub1.languageCode).compareTo(
                sub2.languageCode.replace("-","_").toAppLocale()?.displayName
                    ?: sub2.languageCode
            )
        }.forEach {
            // onChange fires only for an entry that is not equal to current.
            MoreMenuItem(
                title = it.title,
                onTap = {
                    if (current != it) {
                        onChange(it)
                    }
                },
                image = if (current == it) {
                    R.drawable.ic_done
                } else {
                    null
                }
            )
        }
    }
}
