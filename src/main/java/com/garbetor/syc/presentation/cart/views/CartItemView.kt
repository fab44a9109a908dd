/*
 * Draws one row of the shopping cart, with a thumbnail, the title and category, and the price
 * above a remove link, plus a loading skeleton built with the same layout. Both rows split their
 * width among the same three weighted slots, so the skeleton sits where the real content will
 * appear. CartItemView keeps no state of its own and reports taps through two callbacks: a tap on
 * the row sends the whole VideoItem, and a tap on the remove link sends only the item's id, so the
 * caller must update its own list.
 */
package com.garbetor.syc.presentation.cart.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.skydoves.landscapist.glide.GlideImage
import app.model.VideoItem
import theme.TypographyDefaults

/**
 * Shows the fields of the given videoItem without changing them, and leaves every action to the
 * caller through onItemClick and onRemoveItem.
 */
@Composable
fun CartItemView(
    modifier: Modifier = Modifier,
    videoItem: VideoItem,
    onRemoveItem: (String) -> Unit,
    onItemClick: (VideoItem) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable {
                onItemClick(videoItem)
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The Row gives its width to three slots by weight, 1.1 : 1.2 : 0.7 out of a total of 3.0.
        // On a 300dp row the thumbnail slot gets about 110dp, the text column about 120dp before
        // its padding, and the price column about 70dp.
        Box(
            modifier = Modifier
                .size(width = 114.dp, height = 64.dp)
                .aspectRatio(16f / 9f)
                .weight(1.1f)
        ) {
            // Loads the picture from thumbnailUrl and clips it to the theme's small shape, so the
            // corners match the rest of the Material components.
            GlideImage(
                imageModel = videoItem.thumbnailUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(MaterialTheme.shapes.small),
                // Cache the decoded resource on disk
                requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE) },
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1.2f)
        ) {
            // A long title wraps onto at most three lines, and any text past the third line ends
            // in an ellipsis.
            Text(
                text = videoItem.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = colorResource(id = R.color.video_title),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TypographyDefaults.secondaryFontFamily,
                )
            )
            // Shows the name of the item's category, uses the dimmer subtitle colour and allows at
            // most two lines.
            Text(
                text = videoItem.category.name,
                modifier = Modifier.padding(top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(id = R.color.video_subTitle),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = TypographyDefaults.secondaryFontFamily,
                )
            )
        }
        Column(
            modifier = Modifier.weight(0.7f),
            horizontalAlignment = Alignment.End
        ) {
            // The first dollar sign is printed as it stands, because it is not followed by a name
            // or a brace, and the template then adds the string form of price. A price of 4.99
            // shows as "$4.99".
            Text(
                text = "$${videoItem.price}",
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = colorResource(id = R.color.video_title),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TypographyDefaults.secondaryFontFamily,
                )
            )
            // Puts a fixed 16dp gap between the price and the remove link.
            Spacer(modifier = Modifier.height(16.dp))
            // Tapping this label calls onRemoveItem with only videoItem.id. The caller has to find
            // the item by that id and remove it from the cart.
            Text(
                text = stringResource(R.string.cart_remove),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .clickable { onRemoveItem(videoItem.id) },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(id = R.color.video_subTitle),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = TypographyDefaults.secondaryFontFamily,
                )
            )
        }
    }
}

/**
 * Takes no parameters and sets no click handler, so nothing can be tapped while it is shown. It
 * repeats the size, weights and padding of CartItemView so that the rows keep their place when
 * real items replace the skeleton.
 */
@Composable
fun CartItemViewPlaceholder() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Box(
            modifier = Modifier
                .size(width = 114.dp, height = 64.dp)
                .aspectRatio(16f / 9f)
                .weight(1.1f)
        ) {
            // visible is always true, so the shimmer keeps running for as long as this composable
            // is in the tree.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(MaterialTheme.shapes.small)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1.2f)
        ) {
            // The three bars have widths of 100dp, 50dp and 25dp and stand where the title and
            // category text appear in the real row.
            Box(
                modifier = Modifier
                    .height(13.dp)
                    .width(100.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
            Box(
                modifier = Modifier
                    .height(13.dp)
                    .width(50.dp)
                    .padding(top = 2.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
            Box(
                modifier = Modifier
                    .height(13.dp)
                    .width(25.dp)
                    .padding(top = 2.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
        }
        Column(
            modifier = Modifier
                .weight(0.7f),
            horizontalAlignment = Alignment.End
        ) {
            // Stands in for the price text and is aligned to the end edge like the real price.
            Box(
                modifier = Modifier
                    .height(13.dp)
                    .width(50.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Stands in for the remove link, with the same 16dp gap above it as in the real row.
            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .height(13.dp)
                    .width(50.dp)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            )
        }
    }
}
