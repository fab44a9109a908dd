/*
 * Draws a loading skeleton for a full-width video entry: a 200.dp thumbnail block above a row
 * holding an optional circular avatar and a column of stacked text bars. Every block uses the
 * accompanist placeholder modifier with visible fixed to true and a shimmer highlight, so the
 * animated placeholder always shows. The showDuration flag switches two things together: the
 * avatar column and the middle text bar.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * The caller's modifier is applied only to the outer Column; each inner block starts from a fresh
 * Modifier, so outside sizing or padding does not reach the individual placeholder blocks.
 */
@Composable
fun VideoThumbnailFullWidthPlaceholder(
    modifier: Modifier = Modifier,
    showDuration: Boolean = true
) {
    Column(
        modifier = modifier
    ) {
        // Thumbnail placeholder
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
        // The 16.dp vertical padding separates the text row from the thumbnail and adds the same
        // gap below it.
        Row(
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            // When showDuration is false the avatar column is left out, so the text column starts
            // at the row's edge with only its own 8.dp padding.
            if (showDuration) {
                // RoundedCornerShape(100) uses 100 percent corners, which turns the 45.dp square
                // into a circle. The clip comes before placeholder, so the shimmer is drawn inside
                // the circle.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Avatar placeholder (circular)
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100))
                            .size(45.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 8.dp)
            ) {
                // The bars fill 90% of the width left after the 8.dp horizontal padding. This
                // column wraps its content, so SpaceBetween adds no extra space between the bars.
                Column(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Title placeholder
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(15.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )

                    // With showDuration the stack is a 15.dp title plus two 12.dp bars, each with
                    // 1.dp above and below: 15 + 14 + 14 = 43.dp. Without it the stack is 15 + 8 +
                    // 14 = 37.dp.
                    if (showDuration) {
                        Box(
                            modifier = Modifier
                                .padding(vertical = 1.dp)
                                .fillMaxWidth()
                                .height(12.dp)
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                    } else {
                        // The spacer fills the space of the missing middle bar, so the last bar
                        // still sits below the title with a gap.
                        Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                    }

                    // The last bar is drawn in both cases.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 1.dp)
                            .fillMaxWidth()
                            .height(12.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                }
            }
        }
    }
}
