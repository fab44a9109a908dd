/*
 * Draws a 40 dp high, full-width header bar that stacks three layers in one Box. The layers are a
 * centered single-line title that fades in and out with its blankness, an optional circular back
 * button at the start, and an optional trailing row of caller actions at the end. A null callback
 * or null content leaves that element out, and a non-null onClick makes the whole bar tappable.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalFontFamilies
import com.garbetor.syc.utils.customClickable

/**
 * Common header view with optional [onClick], optional [content], and optional [onBack]
 */
@Composable
fun HeaderBar(
    title: String,
    titlePadding: PaddingValues = PaddingValues(0.dp),
    onClick: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    val rootModifier = Modifier
        .height(40.dp)
        .fillMaxWidth()

    // The click modifier is attached before the 2 dp horizontal padding, so the tappable area
    // covers the full bar width, padding included.
    val clickModifier = if (onClick != null) {
        rootModifier.customClickable(onClick = onClick)
    } else {
        rootModifier
    }

    Box(
        modifier = clickModifier.padding(horizontal = 2.dp)
    ) {
        // A blank title, such as one made only of spaces, fades out instead of leaving empty text.
        // The title is centered on the whole bar, not on the space between the back button and the
        // actions.
        AnimatedVisibility(
            visible = title.isNotBlank(),
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(titlePadding),
                fontSize = 18.sp,
                fontFamily = LocalFontFamilies.current.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Box children are drawn in order, so the back button (at the default top-start alignment)
        // and the trailing row sit above the title.
        if (onBack != null) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Trailing actions, aligned to the end of the header
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
        ) {
            // Invoked with the Row as receiver, so caller content can use RowScope modifiers such
            // as weight.
            content?.invoke(this)
        }
    }
}
