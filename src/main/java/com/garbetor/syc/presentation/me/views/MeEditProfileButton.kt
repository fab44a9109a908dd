/*
 * Draws a full-width profile header row with an avatar, a label with an optional subtitle, and a
 * trailing edit button. The loading flag is passed to UserAvatar. It also swaps the text column
 * for two shimmer bars and the edit button for a shimmering box of fixed size. Tapping anywhere on
 * the row calls onAvatarClick when one is given. The edit button appears only when not loading and
 * onEditClick is non-null.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalThemeColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalThemeTypography
import theme.ThemeShapes
import com.garbetor.syc.presentation.common.views.Shimmer
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.utils.customClickable

/**
 * Every parameter has a default. avatarSize is read as dp, so 68f gives a 68.dp square avatar.
 * name takes the caller's label unless passed, so with only label "a##b" the avatar gets "a##b"
 * unchanged, while the text shows "a b".
 */
@Composable
fun EditProfileButton(
    subtitle: String = "",
    label: String = "",
    name: String = label,
    avatarUrl: String = "",
    loading: Boolean = false,
    avatarSize: Float = 68f,
    onAvatarClick: (() -> Unit)? = null,
    onEditClick: (() -> Unit)? = null,
) {
    // The click modifier is attached only when onAvatarClick is non-null, so without it the row
    // handles no taps at all.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { baseModifier ->
                if (onAvatarClick != null) {
                    baseModifier.customClickable { onAvatarClick() }
                } else {
                    baseModifier
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar
        UserAvatar(
            modifier = Modifier.size(avatarSize.dp),
            fontSize = 32.sp,
            backgroundColor = Color.LightGray,
            username = name,
            avatarUrl = avatarUrl,
            loading = loading
        )

        // Keeps a fixed 16.dp gap between the avatar and the text, in both the loading and loaded
        // states.
        Spacer(modifier = Modifier.width(16.dp))

        // Label and subtitle
        if (loading) {
            // Both branches use the same padding and weight(1f). The placeholder column therefore
            // takes the same width as the real text: whatever remains after the avatar, the
            // spacers and the trailing button or box.
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Two shimmer bars stand in for the label and subtitle. They differ only in the
                // third argument, .8f here and .6f below.
                Shimmer(13f,0f,.8f);
                Spacer(modifier = Modifier.height(8.dp))
                Shimmer(13f,0f,.6f);
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the displayed label has each "##" turned into a space, so "a##b" shows as
                // "a b".
                Text(
                    text = label.replace("##", " "),
                    fontSize = 15.sp,
                    fontFamily = LocalThemeTypography.current.secondary
                )
                // A blank subtitle, such as the default "", adds neither the 8.dp spacer nor a
                // second line, so the label sits alone under the vertical padding.
                if (subtitle.isNotBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Limited to one line, so a long subtitle is cut with an ellipsis instead of
                    // growing the row.
                    Text(
                        text = subtitle,
                        color = LocalThemeColors.current.secondaryText,
                        fontSize = 12.sp,
                        fontFamily = LocalThemeTypography.current.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // This 8.dp gap is kept even when no edit button follows.
        Spacer(modifier = Modifier.width(8.dp))

        // While loading, the placeholder box is shown whether or not onEditClick is set. Once
        // loaded, a null onEditClick leaves the trailing slot empty.
        if (!loading) {
            if(onEditClick != null) {
                // Edit Profile button
                SYCTextButton(
                    text = stringResource(R.string.me_edit),
                    onClick = onEditClick,
                    loading = false,
                    textColor = LocalThemeColors.current.primary,
                    borderColor = LocalThemeColors.current.primary,
                )
            }
        } else {
            // A 64.dp by 35.dp box, clipped to the large theme shape, shows the shimmer where the
            // edit button would be.
            Box(
                modifier = Modifier
                    .height(35.dp)
                    .width(64.dp)
                    .clip(ThemeShapes.shapes.large)
                    .placeholder(
                        visible = true,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )
        }
    }
}
