/*
 * Holds fixed pieces of composable content for a playlist-selection modal: a loading state, a
 * check-mark slot and a label for creating a new playlist. Each piece is stored once as an object
 * property, so callers pass the same lambda instance on every recomposition instead of creating a
 * new one. The loading content in lambda-2 nests lambda-1 as its body, so the spinner is centered
 * in a full-width row with 16dp of padding above and below.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.Center

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$ModalSelectPlaylistsKt` {
    val `lambda-1`: @Composable () -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as the content of
     * an AnimatedVisibility block.
     */
    val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Center(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            `lambda-1`,
        )
    }

    /**
     * The row is 2 + 20 + 10 = 32dp wide, and the 14dp icon is centered in the 20dp box with 3dp
     * on each side; the null content description keeps the icon out of accessibility
     * announcements.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Spacer(Modifier.width(2.dp))
        Box(Modifier.size(20.dp), contentAlignment = Alignment.Center) {
            Icon(
                painterResource(R.drawable.ic_done),
                null,
                Modifier.size(14.dp),
                tint = Color(0xFF4734AD),
            )
        }
        Spacer(Modifier.width(10.dp))
    }

    /**
     * The leading "+" is stripped and then surrounding whitespace is trimmed, so a label such as
     * "+ New" becomes "New"; text without the prefix passes through unchanged, and anything longer
     * than two lines ends in an ellipsis.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.new_playlist).removePrefix("+").trim(),
            Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
