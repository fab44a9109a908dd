/*
 * Supplies ready-made composable lambdas for a lazy list of music content: a page title, a
 * recommended-albums header, two placeholder item builders and a spacer. Because they are
 * properties of an object, each lambda is built once and the same instance is passed on every
 * recomposition.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import app.format.ScreenLayout as Device

internal object ComposableSingletons {
    // Page title; the size is divided by the system font scale so it does not grow with it
    val musicTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.the_music_of_shen_yun),
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = Color(0xFF141414),
            fontSize = 26.sp / LocalConfiguration.current.fontScale,
            fontWeight = FontWeight.W300,
            fontFamily = LocalSYFonts.current.primary,
            textAlign = if (Device.isTablet()) TextAlign.Center else TextAlign.Start,
            overflow = TextOverflow.Visible
        )
    }

    /**
     * Unlike the title, this 20.sp size is not divided by the font scale, so it grows with the
     * user's font setting.
     */
    val recommendedAlbumsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.recommended_albums),
            color = Color(0xFF3D3D3D),
            fontSize = 20.sp,
            fontWeight = FontWeight.W600,
            fontFamily = LocalSYFonts.current.primary,
            lineHeight = 30.sp
        )
    }

    /**
     * The Int matches the index that items(count) passes; it is ignored, so every index draws the
     * same AlbumPlaceholder.
     */
    val firstAlbumPlaceholders: @Composable LazyItemScope.(Int) -> Unit = {
        AlbumPlaceholder()
    }

    /**
     * Its content is identical to firstAlbumPlaceholders, but it is a separate instance.
     */
    val secondAlbumPlaceholders: @Composable LazyItemScope.(Int) -> Unit = {
        AlbumPlaceholder()
    }

    /**
     * Gives a fixed 16.dp vertical gap between items.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
