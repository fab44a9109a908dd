/*
 * Draws a promotion banner, but only when enabled is true: a rounded, tinted card holding a title,
 * a message and a pill-shaped button, plus a large image. A ConstraintLayout places the image
 * against the card's bottom and end, so the image sits over the card's lower corner. The same
 * onClick callback is attached to the card, the pill and the image, so tapping any of them runs
 * it. Every composition that gets past the enabled check also writes a verbose log entry.
 */
package com.garbetor.syc.presentation.home.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.utils.customClickable
import app.format.AppLogger

@Composable
fun PromotionBannerView(enabled: Boolean, onClick: () -> Unit) {
    // When the banner is disabled, nothing is emitted and nothing is logged.
    if (!enabled) return
    AppLogger.logVerbose("Recomposition", "HomeView.SubscriptionPromotionBannerView")
    ConstraintLayout(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        // These references let the image be placed relative to the card's edges rather than in
        // normal flow.
        val (card, image) = createRefs()

        // The int passed to RoundedCornerShape is a percent of the card's shorter side, so the
        // corner radius grows with the card.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE8E6F0), RoundedCornerShape(15))
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .constrainAs(card) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .customClickable(onClick = onClick)
        ) {
            Column {
                Text(text = stringResource(R.string.promo_banner_title),
                    style = TextStyle(
                        color = LocalSYColors.current.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = LocalSYTypography.current.fontFamily
                    )
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.promo_banner_msg),
                    modifier = Modifier.padding(end = 100.dp),
                    style = TextStyle(
                        color = LocalSYColors.current.primary,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalSYTypography.current.fontFamily
                    )
                )

                Spacer(Modifier.height(12.dp))

                // RoundedCornerShape(100) rounds the ends fully into a pill shape. The padding
                // sets no bottom value, so the text sits 4 dp below the top edge and flush with
                // the bottom.
                Box(modifier = Modifier
                    .background(LocalSYColors.current.primary, RoundedCornerShape(100))
                    .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                    .clickable(onClick = onClick)
                ) {
                    Text(
                        text = stringResource(R.string.promo_banner_btn),
                        style = TextStyle(
                            color = MaterialTheme.colors.background,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = LocalSYTypography.current.fontFamily
                        ),
                    )
                }
            }
        }

        // The image is pulled up so that it overlaps the bottom of the card
        Box(modifier = Modifier.constrainAs(image) {
            // With a size of 216 dp and a margin of -130 dp, the image's top sits 130 dp above the
            // card's bottom. The remaining 86 dp hang below the card and add to the layout's
            // height.
            top.linkTo(card.bottom, margin = (-130).dp)
            end.linkTo(card.end)
        }) {
            Image(painter = painterResource(R.drawable.promo_banner_img),
                contentDescription = "Promotion banner",
                modifier = Modifier
                    .size(216.dp)
                    .customClickable(onClick = onClick)
            )
        }
    }
}
