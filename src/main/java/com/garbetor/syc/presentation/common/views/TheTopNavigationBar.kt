/*
 * Draws a top navigation bar as a fixed-height row with a leading group (back button, close
 * button, start-aligned title) pushed apart from a trailing group of icon buttons or custom
 * content. Each button appears only when its callback is non-null. Where the title goes depends on
 * titleAlign: Start puts it in the leading group, Center draws it over the whole bar, and any
 * other alignment shows no title.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors

@Composable
fun TheTopNavigationBar(
    modifier: Modifier = Modifier,
    height: Float = 50F,
    backIconRes: Int? = null,
    backgroundColor: Color = Color.Transparent,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    title: String? = null,
    titleFontWeight: FontWeight = FontWeight.SemiBold,
    titleFontSize: TextUnit = 17.sp,
    titleColor: Color = LocalSYColors.current.content,
    titleOverflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    titleAlign: TextAlign = TextAlign.Start,
    // Not used by the layout.
    onAction: (() -> Unit)? = null,
    onLeadingAction: (() -> Unit)? = null,
    onTrailingAction: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null,
    horizontalPadding: Float = 8F,
) {

    // A null, empty or whitespace-only title counts as hidden, so the start-aligned title fades
    // out instead of taking up space.
    val isTitleHidden = title == null || title.isBlank()


    // The outer Box only exists so a centered title can be layered over the Row. It wraps the
    // Row's height, so the centered title is centered vertically within the bar.
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The caller's modifier is chained after the background, fixed height and padding. So it
        // acts inside the padding, while the background fills the full height. For example, the
        // default height of 50F becomes 50.dp.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height((height).dp)
                .padding(horizontal = horizontalPadding.dp)
                .then(modifier)

        ){
            // Weight with fill = false means this group is measured after the trailing group and
            // gets at most the space left over. A long title is then ellipsized instead of pushing
            // the trailing buttons out of the bar.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f, fill = false),
            ) {
                // The back button uses backIconRes when one is given, otherwise the default back
                // icon.
                onBackClick?.let {
                    circleIconButton(
                        iconRes = backIconRes ?: R.drawable.icon_back,
                        onClick = onBackClick
                    )
                }
                onCloseClick?.let {
                    circleIconButton(
                        iconRes = R.drawable.icon_xmark,
                        onClick = onCloseClick
                    )
                }
                // Crossfade animates only between hidden and shown. A change from one non-blank
                // title to another swaps the text without fading.
                Crossfade(targetState = isTitleHidden) {


                    // The title is drawn here only for start alignment; a centered title is drawn
                    // by the outer Box.
                    if (!it && titleAlign == TextAlign.Start) {
                        title?.let {
                            Box {
                                Text(
                                    text = title,
                                    color = titleColor,
                                    fontSize = titleFontSize,
                                    fontWeight = titleFontWeight,
                                    textAlign = titleAlign,
                                    overflow = titleOverflow,
                                    maxLines = maxLines,
                                )
                            }
                        }
                    }
                }
            }
            // SpaceBetween pushes this group to the end of the bar. It has no weight, so it keeps
            // its natural width.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                onLeadingAction?.let {
                    circleIconButton(
                        iconRes = R.drawable.icon_back,
                        onClick = onLeadingAction,
                        iconSize = 24.dp
                    )
                }
                // The secondary action uses a smaller icon size (17.dp) than the leading and
                // trailing actions (24.dp).
                onSecondaryAction?.let {
                    circleIconButton(
                        iconRes = R.drawable.icon_back,
                        onClick = onSecondaryAction,
                        iconSize = 17.dp
                    )
                }
                // Custom trailing content replaces the trailing button entirely, even when
                // onTrailingAction is also set.
                if (trailingContent != null) {
                    trailingContent()
                } else {
                    onTrailingAction?.let {
                        circleIconButton(
                            iconRes = R.drawable.icon_back,
                            onClick = onTrailingAction,
                            iconSize = 24.dp
                        )
                    }
                }
            }
        }
        // A centered title is drawn over the whole bar instead of inside the leading row.
        if (titleAlign == TextAlign.Center) {
            // Unlike the start-aligned path, this checks only for null. A blank title is still
            // drawn, with no crossfade.
            title?.let {
                // The title is centered on the full width of the Box, not on the space between the
                // two button groups.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = titleColor,
                    fontSize = titleFontSize,
                    fontWeight = titleFontWeight,
                    textAlign = titleAlign,
                    overflow = titleOverflow,
                    maxLines = maxLines
                )
            }
        }
    }
}
