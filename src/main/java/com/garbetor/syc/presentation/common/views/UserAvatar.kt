/*
 * Draws a round user avatar in Compose and picks one of four results: a shimmering placeholder
 * while loading, an image loaded by Glide from avatarUrl, the username's first letter on a
 * coloured circle, or a person icon when the username is blank. The outer BoxWithConstraints
 * records its max width once in remembered state. A LaunchedEffect then derives the camera badge
 * size from that width, so the badge only takes its real size after both effects have run. If the
 * image fails to load, a shimmering circle is shown instead, with a colour picked from the
 * username.
 */
package com.garbetor.syc.presentation.common.views

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * args: loading determines whether or not to load a place holder... use it in case of async image fetching or something so that we dont face a blank avatar on the UI.
 */
@Composable
fun UserAvatar(
    modifier:Modifier = Modifier.size(32.dp),
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    backgroundColor: Color = LocalSYColors.current.disabledButtonColor,
    username:String,
    avatarUrl:String,
    loading:Boolean = false,
    clickable:Boolean = false, //shows a camera badge, handling the click is up to the caller through onClick
    onClick: ()-> Unit = {},
    imageSize: Int = 512
){
    // Max width of the avatar in pixels, written by the LaunchedEffect inside BoxWithConstraints;
    // it starts at 0, so the badge has zero size until that effect runs.
    val boxWithConstraintsScope = remember { mutableStateOf(0) }
    // Badge diameter in pixels, one twelfth of the measured width by integer division; for example
    // a 96 px width gives 8 px, and any width under 12 px gives 0.
    val shadePercentage = remember { mutableStateOf(0) }
    // Fraction of the badge diameter given to the camera icon inside it; nothing here ever changes
    // it.
    val touchRipple = remember { mutableStateOf(0.7f) }
    var density = LocalDensity.current

    // Keyed on the measured width, so the badge size is recomputed whenever a new width is stored.
    LaunchedEffect(boxWithConstraintsScope.value){
        shadePercentage.value = (boxWithConstraintsScope.value/12)
    }

    // The click handler sits on the whole outer box with no indication, so taps anywhere on the
    // avatar show no ripple and do nothing unless clickable is true.
    BoxWithConstraints(
        modifier = Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = {
                if(clickable){
                    onClick()
                }
            }
        )
    ){
        // Keyed on Unit, this runs once when the box enters composition, so later changes to the
        // constraints are not stored.
        LaunchedEffect(Unit){
            // max width of the avatar in pixels
            boxWithConstraintsScope.value = constraints.maxWidth
        }
        // The badge is aligned to the top end corner of the measured area and sized from
        // shadePercentage converted to dp through the current density.
        if(clickable){
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .size(with(density){ shadePercentage.value.toDp() })
                    .background(backgroundColor)
                    .padding(2.dp)
            ){
                // With an 8 px badge the icon gets 0.7 × 8 = 5.6 px, drawn inside the badge's 2 dp
                // padding.
                Image(
                    imageVector = Icons.Filled.CameraAlt,
                    contentDescription = null,
                    modifier = Modifier
                        .size(with(density){ (touchRipple.value * shadePercentage.value).toDp() })
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
        // Loading wins over both avatarUrl and username; the caller's modifier is chained last
        // with then, so its size decides the placeholder's size.
        if(loading){
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .background(backgroundColor)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
                    .then(modifier)
            )
        }else{
            // isBlank is also true for an empty string, so this test passes only for a URL with at
            // least one non-whitespace character.
            if(avatarUrl.isNotEmpty() && !avatarUrl.isBlank()){
                //render the image
                val uri = Uri.parse(avatarUrl)
                // override(imageSize) asks Glide to decode at imageSize by imageSize pixels, 512
                // by default. On failure the colour index is the sum of the character codes of
                // username.hashCode() written as decimal text, modulo 7. For example, a hash of 12
                // gives "12", whose codes are 49 + 50 = 99, and 99 % 7 = 1, so the second colour
                // is used. A minus sign adds 45, so the sum stays positive, and the same username
                // maps to the same colour.
                GlideImage(
                    imageModel = uri,
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .then(modifier),
                    requestOptions = {
                        RequestOptions().override(imageSize)
                    },
                    imageOptions = ImageOptions(contentDescription = null),
                    failure = {
                        //render a placeholder in a color picked from the username
                        val randomColors = listOf(
                            Color(0xFFFFDD00),
                            Color(0xFFFFF98B),
                            Color(0xFFFFAC36),
                            Color(0xFFFFFB44),
                            Color(0xFFFFB114),
                            Color(0xFFFFE855),
                            Color(0xFFFF9617),
                        )
                        val randomColor = randomColors[username.hashCode().toString().sumOf { it.code } % randomColors.size]
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(100))
                                .background(randomColor.compositeOver(Color.Blue.copy(alpha = 1f)))
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                                .then(modifier)
                        )
                    },
                )
            }else{
                //render the username char initial
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .background(backgroundColor)
                        .then(modifier)
                ){
                    // A blank username falls through to the white person icon instead of a letter.
                    if(!username.isBlank()){
                        // The first character is uppercased, so a username of "xyz" shows "X".
                        val initial = if (!username.isBlank()) username[0].toString().uppercase() else ""
                        // The font family comes from the theme's typography, while size and weight
                        // come from the caller.
                        Text(
                            text = initial,
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = fontSize,
                            fontWeight = fontWeight,
                            fontFamily = LocalSYTypography.current.fontFamily,
                        )
                    }else{
                        //render the default person icon
                        Image(
                            imageVector = Icons.Filled.Person,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(40.dp),
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                }
            }
        }
    }
}
