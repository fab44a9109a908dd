/*
 * Two Compose sign-in buttons wrap the Material Button and pass their click lambda straight to it:
 * a full-width pill with a caller-supplied icon slot, and a fixed square tile showing a drawable
 * or vector icon with an optional label. Both take their font family from the theme's typography
 * composition local, and the tile also takes its default border colour from the colour local. The
 * tile holds its label size in remembered state, which its text layout callback lowers whenever
 * the label is cut off. Each lowering forces a new layout.
 */
package com.garbetor.syc.presentation.common.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography

/**
 * Full-width, 40dp-high pill. The default border is zero width with an unspecified colour, and the
 * default elevation is 2dp at rest and flat when pressed or disabled.
 */
@Composable
fun SYCSocialLoginButton(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    icon: @Composable () -> Unit,
    border: BorderStroke = BorderStroke(0.dp, Color.Unspecified),
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = 2.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp
    ),
    signIn: () -> Unit
) {
    // RoundedCornerShape(50) takes a percentage, so on a 40dp-high button each corner gets a 20dp
    // radius and both ends are fully round.
    Button(
        onClick = signIn,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        elevation = elevation,
        border = border,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        shape = RoundedCornerShape(50)
    ) {
        // The Box fills the button content, so the icon can be pinned to the start edge while the
        // label is centred on the whole width rather than on the space left after the icon.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The extra Box is needed because the icon is an arbitrary composable, and align is
            // only available to direct children inside BoxScope.
            Box(modifier = Modifier.align(Alignment.CenterStart)) {
                icon()
            }
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = LocalSYTypography.current.fontFamily,
                letterSpacing = 1.sp
            )
        }
    }
}

/**
 * Square 56dp tile with no elevation and 8dp corners. A label, when given, sits beside the icon in
 * a centred row.
 */
@Composable
fun SocialLoginButton(
    text: String? = null, backgroundColor: Color,
    textColor: Color,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes vectorRes: Int? = null,
    iconSize: Float = 36f,
    border: BorderStroke = BorderStroke(
        0.4.dp,
        LocalSYColors.current.borderColor
    ),
    onClick: () -> Unit,
    fontSize: TextUnit = 14.sp,
    colorFilter: Color? = null
)  {
    // Despite its name, this holds the label font size. It is remembered with no key, so only the
    // first fontSize argument seeds it, and later values passed in are not picked up.
    val colorState = remember {
        mutableStateOf(fontSize)
    }
    Button(
        onClick = onClick,
        modifier = Modifier.size(56.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        border = border,
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // When both iconRes and vectorRes are set, iconRes wins. When neither is set, no image
            // is drawn.
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "Social Network Image",
                    modifier = Modifier.requiredSize(iconSize.dp),
                    colorFilter = colorFilter?.let { ColorFilter.tint(it) }
                )
            } else if (vectorRes != null) {
                Image(
                    imageVector = ImageVector.vectorResource(id = vectorRes),
                    contentDescription = "Social Network Image",
                    modifier = Modifier.requiredSize(iconSize.dp),
                    colorFilter = colorFilter?.let { ColorFilter.tint(it) }
                )
            }
            // A null or blank text skips both the spacer and the label, which gives an icon-only
            // tile.
            if (!text.isNullOrBlank()) {
                Box(modifier = Modifier.width(4.dp))
                Text(
                    text = text,
                    color = textColor,
                    fontSize = colorState.value,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalSYTypography.current.fontFamily,
                    letterSpacing = -0.41.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    // Shrink the font until the label fits on a single line
                    onTextLayout = {result ->
                        if (result.isLineEllipsized(result.lineCount - 1)) {
                            colorState.value = colorState.value * 0.9f
                        }
                    }
                )
            }
        }
    }
}
