/*
 * Draws a promotional banner made of three stacked parts: a yellow row with a two-part message and
 * a close icon, then a preview box for the monthly plan and one for the yearly plan. The whole
 * column carries onClickPromoBanner, while the close icon's box carries its own
 * onClickClosePromoBanner handler nested inside it. promoHeight only sets the column's top padding
 * in dp, so the default of 20f places the banner 20.dp below whatever sits above it.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.me.subscription.MonthlyBox
import com.garbetor.syc.presentation.me.subscription.YearlyBox
import com.garbetor.syc.utils.customClickable
import app.format.AppLogger

@Composable
fun PromoBanner(
    promoHeight: Float = 20f,
    onClickClosePromoBanner: () -> Unit,
    onClickPromoBanner: () -> Unit
) {
    // Logs on every run of this function under a fixed tag, so each recomposition of the banner
    // shows up as a debug line.
    AppLogger.debug("Recomposition", "VideoInfoAndRelatedVideos.PromotionBanner")

    // With the default promoHeight of 20f this padding is start 16.dp, top 20.dp and end 16.dp.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = promoHeight.dp, end = 16.dp)
            .customClickable(onClick = onClickPromoBanner)
    ) {

        Row(
            modifier = Modifier
                .background(Color(0xFFF8E16C))
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Both strings are read before building the text and then appended back to back, so
            // any space between them has to come from the resources themselves.
            val unlimitedAccess = stringResource(R.string.unlimited_access)
            val toOurEntireVideoCollection = stringResource(R.string.to_our_entire_video_collection)
            Text(
                text = buildAnnotatedString {
                    // The first span is the only bold one, while both spans share colour, size and
                    // font family.
                    withStyle(
                        SpanStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = LocalSYFonts.current.fontFamily
                        )
                    ) {
                        append(unlimitedAccess)
                    }
                    withStyle(
                        SpanStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontFamily = LocalSYFonts.current.fontFamily
                        )
                    ) {
                        append(toOurEntireVideoCollection)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )

            // Together with the close box's 8.dp start padding this leaves 16.dp between the
            // message and the icon.
            Spacer(modifier = Modifier.width(8.dp))

            // Padding around the 16.dp icon enlarges its tap area to 24.dp wide (8 + 16) and 28.dp
            // tall (4 + 16 + 8).
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, bottom = 8.dp)
                    .customClickable(onClick = onClickClosePromoBanner)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_xmark),
                    contentDescription = "Close",
                    modifier = Modifier.size(16.dp)
                )
            }
        }

        // The monthly preview is padded by 16.dp on all four sides.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F4F0))
                .padding(16.dp)
        ) {
            // Shown as a static preview of the monthly plan.
            MonthlyBox()
        }

        // Separates the two plan boxes by 8.dp.
        Spacer(Modifier.height(8.dp))

        // Unlike the monthly box, this one has no end padding, so the yearly content may reach the
        // right edge of the box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F4F0))
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        ) {
            YearlyBox()
        }
    }
}
