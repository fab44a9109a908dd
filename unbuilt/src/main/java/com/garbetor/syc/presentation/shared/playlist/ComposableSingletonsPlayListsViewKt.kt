/*
 * Provides fixed composable pieces for a playlist grid screen: loading placeholders for grid
 * cells, a dropdown chevron and a delete label. Because each piece is held once in the object,
 * callers reuse the same lambda instance across recompositions.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$PlayListsViewKt` {
    /**
     * The LazyGridItemScope receiver lets this lambda serve as item content in a lazy grid.
     * lambda-2 has the same body but is a separate instance.
     */
    val `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
        ItemShimmer()
    }

    val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        ItemShimmer()
    }

    /**
     * Together they take 2 + 16 = 18dp of width; the null content description leaves the chevron
     * unannounced, and it is always tinted black.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Spacer(Modifier.width(2.dp))

        Icon(
            painterResource(R.drawable.ic_chevron_down),
            null,
            Modifier.size(16.dp),
            tint = Color.Black,
        )
    }

    /**
     * The 16dp padding applies inside the full width, so the centered bold label keeps a 16dp
     * margin on every side.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.delete_playlist),
            Modifier.fillMaxWidth().padding(16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
