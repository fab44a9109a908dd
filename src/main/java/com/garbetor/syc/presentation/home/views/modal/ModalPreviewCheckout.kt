/*
 * Renders a vertical checkout preview for one video, showing its poster, title and price above two
 * full-width buttons. It holds no state of its own. Taps are passed back to the caller through
 * onBuy and onPreview, so the caller decides what buying or previewing does.
 */
package com.garbetor.syc.presentation.home.views.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.VideoItem
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ModalPreviewCheckout(videoItem: VideoItem, onBuy: () -> Unit, onPreview: () -> Unit) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Glide loads the image from posterUrl into a fixed 200 by 200 dp box, whatever the
        // image's own aspect ratio.
        GlideImage(
            imageModel = videoItem.posterUrl,
            modifier = Modifier.size(200.dp)
        )
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = videoItem.title, fontSize = 15.sp, fontFamily = LocalSYFonts.current.body)
            Spacer(modifier = Modifier.size(16.dp))
            // The first "$" is literal because it is not followed by a name or brace, so a price
            // of 4.99 shows as "$4.99". The price uses its own string form, with no currency
            // formatting.
            Text(text = "$${videoItem.price}", fontSize = 15.sp, fontFamily = LocalSYFonts.current.body)
            Spacer(modifier = Modifier.size(16.dp))
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.cart_buy_now),
                onClick = { onBuy() },
                isPrimary = true,
                backgroundColor = LocalSYColors.current.primary,
                textColor = Color.White,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.size(14.dp))
            // This label is uppercased when drawn, while the buy label is shown as stored. Both
            // buttons are primary-styled and differ only in background colour.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.cart_preview).uppercase(),
                onClick = { onPreview() },
                isPrimary = true,
                backgroundColor = LocalSYColors.current.secondary,
                textColor = Color.White,
                fontWeight = FontWeight.Bold
            )
            // The bottom spacer is wider than the gaps between items, leaving extra room below the
            // last button.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
