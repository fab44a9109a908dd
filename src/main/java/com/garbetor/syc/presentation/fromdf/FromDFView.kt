/*
 * Renders a full-screen bordered card that scrolls vertically and stacks a lotus image, a heading,
 * an optional subtitle, a short divider, body text and an optional clickable enter label. The
 * outer modifier is chosen on each composition: with a float state the bottom padding follows that
 * state, otherwise all four sides get 16dp. Both callbacks are optional, and each one adds its
 * control only when it is non-null, so a caller passing neither gets a screen with nothing to tap.
 */
package com.garbetor.syc.presentation.fromdf

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.common.views.circleIconButton

@Composable
fun FromDFView(
    color: Color = Color(0xFFECCB79),
    alpha: State<Float>? = null,
    onBack: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null
) {
    val baseModifier = Modifier
        .fillMaxSize()

    // When a state is given, it drives the bottom padding (never below zero)
    val modifier = alpha?.let {
        // Reading it.value here subscribes this composable to the state, so each change recomposes
        // with new padding; for example 40f gives a 40dp bottom inset and -12f gives 0dp.
        baseModifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = it.value.coerceAtLeast(0f).dp)
    } ?: baseModifier.padding(16.dp)

    // The border is chained after the padding, so it is drawn inset by that padding rather than on
    // the screen edge, in the color passed as the argument.
    Surface(
        modifier = modifier
            .border(
                BorderStroke(2.dp, color),
                RectangleShape
            ),
        color = colorResource(id = R.color.primary_background)
    ) {
        // Padding is applied before verticalScroll, so the 16dp inset stays fixed while the
        // content inside it scrolls when it is taller than the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Image(
                painter = painterResource(id = R.drawable.image_lotus),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.from_df),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalSYTheme.current.titleFontFamily,
                textAlign = TextAlign.Center
            )

            // The subtitle and its spacer are emitted only when this string resource is non-blank,
            // so a resource that holds only whitespace leaves out both the line and the gap above
            // it.
            if (stringResource(id = R.string.from_df_title).isNotBlank()) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.from_df_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = LocalSYTheme.current.titleFontFamily,
                    textAlign = TextAlign.Center
                )
            }

            // The divider color is fixed here and does not follow the color argument, so a caller
            // that changes the border color leaves this line unchanged.
            Divider(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .height(2.dp)
                    .width(100.dp)
                    .background(Color(0xFFECCB79))
            )

            Text(
                text = stringResource(id = R.string.from_df_content),
                color = colorResource(id = R.color.video_subTitle),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalSYTheme.current.bodyFontFamily
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The enter label exists only when a callback is given; the indication is null so a
            // tap shows no ripple, and the remembered interaction source persists across
            // recompositions.
            onEnter?.let {
                Text(
                    text = stringResource(id = R.string.enter_syc),
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = it
                        ),
                    color = Color.Green,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalSYTheme.current.titleFontFamily,
                    textDecoration = TextDecoration.None
                )
            }
        }

        // Declared after the Column inside the Surface, so the back button is drawn over the top
        // start corner of the content rather than below it, and it does not scroll with the
        // column.
        onBack?.let {
            Box(
                modifier = Modifier.padding(4.dp)
            ) {
                circleIconButton(
                    id = R.drawable.icon_back,
                    onClick = onBack
                )
            }
        }
    }
}
