/*
 * Draws the cart screen's top bar: a full-width column holding a flat TopAppBar in the app-bar
 * colour, titled with the localized shopping-cart string in bold white 24sp text using the primary
 * font family.
 */
package com.garbetor.syc.presentation.cart.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import theme.TypographyDefaults.primaryFontFamily

/**
 * The caller's modifier comes before fillMaxWidth, so anything it adds, such as padding, is
 * applied first and the column then fills whatever width remains.
 */
@Composable
fun CartAppBar(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Elevation is set to 0dp, so no shadow is drawn under the bar; the title is centred and
        // limited to one line, with overflowing text cut off by an ellipsis rather than wrapping.
        TopAppBar(
            backgroundColor = colorResource(id = R.color.app_bar),
            title =
            {
                Text(
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = primaryFontFamily,
                    ),
                    text = stringResource(id = R.string.cart_shopping_cart),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .then(Modifier.weight(1f, true))
                        .align(Alignment.CenterHorizontally)
                )
            },
            elevation = 0.dp
        )
    }
}
