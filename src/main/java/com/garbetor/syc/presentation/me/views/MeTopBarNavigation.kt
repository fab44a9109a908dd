/*
 * Builds the "me" screen top bar by passing three composable lambdas to TopBar in order: an
 * optional back icon, the title wrapped in ObdaTixTrigger, and an optional underlined sign-out
 * link. showBack and showSignOut only decide whether the first and third lambdas emit anything.
 * The callbacks run only from click handlers, never during composition.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.ObdaTixTrigger
import com.garbetor.syc.utils.noRippleClickable

@Composable
fun MeTopBarNavigation(
    label: String,
    showSignOut: Boolean,
    showBack: Boolean,
    onSignOut: () -> Unit,
    onBack: () -> Unit,
    onObdaTixTrigger: (() -> Unit)? = null
) {
    // Read here during composition because a CompositionLocal's current value cannot be read
    // inside the non-composable click lambda below; the lambda captures this instance.
    val focusManager = LocalFocusManager.current
    TopBar(
        {
            // With showBack false this lambda emits nothing, so TopBar receives an empty first
            // slot rather than a hidden icon.
            if (showBack) {
                // IntrinsicSize.Max sizes the column to its widest child, so its width is the 24dp
                // icon plus 16dp padding on each side, 56dp in total.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_back),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .noRippleClickable(onClickLabel = null, role = null) {
                                // Focus is cleared first, so any focused input loses focus before
                                // onBack runs.
                                focusManager.clearFocus()
                                onBack()
                            }
                    )
                }
            }
        },
        {
            // onObdaTixTrigger is handed to ObdaTixTrigger unchanged, including when it is null.
            ObdaTixTrigger(onTrigger = onObdaTixTrigger) {
                Text(
                    text = label,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalSYTypography.current.fontFamily
                )
            }
        },
        {
            // As with showBack, a false showSignOut leaves the third slot empty.
            if (showSignOut) {
                // Arrangement.Bottom only changes placement when the column is taller than the
                // text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With indication set to null, a tap gives no visual press feedback and calls
                    // onSignOut directly.
                    Text(
                        text = stringResource(id = R.string.me_sign_out),
                        modifier = Modifier
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                                onClick = onSignOut
                            ),
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
    )
}
