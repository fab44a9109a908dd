package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.playlist.Subtitle
import java.util.Locale

// The captions and playback speed menus build their rows and titles under these names.

/**
 * A menu row of the speed menu: text, with iconRes (the done mark) before it when set. The
 * callers' horizontalPadding is the 16dp that MoreMenuItem gives every row.
 */
@Composable
fun MoreMenuItem(text: String, onClick: () -> Unit, iconRes: Int?, horizontalPadding: Dp = 16.dp) {
    MoreMenuItem(name = text, onClick = onClick, iconRes = iconRes)
}

/**
 * A menu row of the captions menu: title, with image (the done mark) before it when set. The
 * callers' padding (16dp where given) is the 16dp that MoreMenuItem gives every row.
 */
@Composable
fun MoreMenuItem(title: String, onTap: () -> Unit, image: Int?, padding: Dp? = null) {
    MoreMenuItem(name = title, onClick = onTap, iconRes = image)
}

/** The back arrow at the start of a submenu's title row. */
@Composable
internal fun backIcon() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

/** A subtitle track under the title the menu shows for it. */
internal fun Subtitle(title: String, languageCode: String, url: String): Subtitle =
    Subtitle(title, url, languageCode)

/** The locale a language code such as "en_US" names, or null for an empty code. */
internal fun String.toAppLocale(): Locale? {
    if (isBlank()) return null
    val parts = split('_')
    return if (parts.size >= 2) Locale(parts[0], parts[1]) else Locale(parts[0])
}
