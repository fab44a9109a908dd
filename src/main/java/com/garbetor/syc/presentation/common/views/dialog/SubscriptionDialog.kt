/*
 * Shows a modal subscription offer: a bold title with a close button, two check-marked feature
 * lines and a subscribe button, with no state of its own. The caller decides visibility by
 * composing SubscriptionDialog only while it should appear. The close button and a dismiss request
 * both go to onClose, while the subscribe button goes only to onSubscribe. Texts come from
 * localizedString and colors from LocalSYColors.
 */
package com.garbetor.syc.presentation.common.views.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.utils.localizedString

@Composable
fun SubscriptionDialog(
    onClose: () -> Unit,
    onSubscribe: () -> Unit
) {
    // Back press or a tap outside calls onClose, but the dialog stays until the caller stops
    // composing it.
    Dialog(
        onDismissRequest = onClose
    ) {
        // Clip comes before background so the surface color is drawn with rounded corners. The end
        // padding is zero so the close button can sit near the right edge, and every row below
        // adds its own 16dp end inset instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(LocalSYColors.current.surface)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f, true) gives the title only the width left after the button and
                // spacer, so a long title wraps instead of pushing the button out.
                Text(
                    text = localizedString(R.string.unlock_premium_access_with_a_subscription),
                    modifier = Modifier
                        .weight(1f, true),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The offset moves the button up 6dp when drawn without changing the row's
                // measured height, so the icon lines up with the title's first line.
                Box(
                    Modifier.offset(y = (-6).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    circleIconButton(
                        iconRes = R.drawable.icon_xmark,
                        onClick = onClose
                    )
                }
                // Keeps a 4dp gap between the button and the dialog edge, because the column has
                // no end padding.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // spacedBy puts 4dp between the check mark and its text, and the end padding restores
            // the right inset the column leaves out.
            Row(
                Modifier.padding(top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "✓",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = localizedString(R.string.unlimited_access_to_our_premium_content),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            Row(
                Modifier.padding(top = 4.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "✓",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = localizedString(R.string.studio_quality_audio_and_video_streaming),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // fillMaxWidth with CenterEnd pins the button to the right, 16dp in from the edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        end = 16.dp
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Nothing here calls onClose after a tap, so the dialog stays open unless the
                // caller's onSubscribe hides it.
                roundedTextButton(
                    text = localizedString(R.string.subscribe_now),
                    height = 35.dp,
                    textColor = Color.White,
                    fontSize = 16.sp,
                    backgroundColor = LocalSYColors.current.accent,
                    onClick = onSubscribe
                )
            }

        }
    }
}
