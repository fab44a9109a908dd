package com.garbetor.syc.presentation.discover.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTheme

@Composable
fun DiscoverSearchInputButton(
    modifier: Modifier = Modifier,  // Modifier for the component
    onClick: () -> Unit             // Callback function for click events
) {
    Column(
        modifier = modifier // Apply the provided modifier
    ) {
        // RoundedCornerShape(100) takes a percent, and corner radii are capped at half the smaller
        // side, so the bar always has fully round, pill-shaped ends whatever its height. Without
        // indication there is no ripple, so a tap gives no visual feedback.
        Box(
            modifier = Modifier               // Outer Box with a border for styling
                .fillMaxWidth()               // Make the Box fill the width
                .border(                       // Apply a border with specific properties
                    width = 1.dp,             // Border width
                    color = LocalSYTheme.current.borderColor, // Border color
                    shape = RoundedCornerShape(100)
                )
                .clickable(                    // Make the Box clickable without a visual indication
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick()                  // Trigger the onClick callback
                }
        ) {
            Text(                             // Display the search label
                text = stringResource(R.string.discover_search), // Text from resources
                modifier = Modifier            // Fill the width, pad and center the Text vertically at the start
                    .fillMaxWidth()
                    .padding(
                        horizontal = 18.dp,   // Padding on the horizontal axis
                        vertical = 8.dp       // Padding on the vertical axis
                    )
                    .align(Alignment.CenterStart),
                color = LocalSYTheme.current.hintTextColor, // Text color
                fontSize = 16.sp               // Text size
            )
            // Later Box children draw on top of earlier ones, so this icon sits over the end of
            // the full-width label. Its container is 24 + 2 × 8 = 40dp tall, which sets the bar
            // height unless the label is taller.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd) // Place the Image container at the end
                    .padding( // Padding for the Image container
                        horizontal = 18.dp,     // Padding on the horizontal axis
                        vertical = 8.dp         // Padding on the vertical axis
                    )
            ) {
                // With a null description, screen readers skip the icon and only the label text is
                // read.
                Image(                        // Display an image
                    painter = painterResource(R.drawable.icon_search), // Load the image from resources
                    contentDescription = null, // No content description (for accessibility)
                    modifier = Modifier.size(24.dp) // Set the size of the image
                )
            }
        }
    }
}
