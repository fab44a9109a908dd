/*
 * Lays out a full-width row with a horizontal logo at the start, a flexible spacer, and an end
 * badge naming the current environment, shown only outside the production environment. The
 * environment is read from the configuration object during composition, not passed in by the
 * caller.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.garbetor.syc.R
import app.config.EnvironmentConfig as Environment

@Composable
fun HomeNotificationBar(modifier: Modifier = Modifier) {
    // The fill-width modifier comes first and the caller's modifier is chained after it, so
    // callers add padding or sizing on top of a full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LogoHorizontal(width = 190.dp)
        // The weighted spacer absorbs the leftover width and pushes the badge to the end.
        Spacer(Modifier.weight(1f, fill = true))
        // Show a badge with the environment name on non-production builds
        if (Environment.current != Environment.ProdEnvironment.INSTANCE) {
            // Both names are uppercased, so a current name equal to the production label in any
            // letter case gives a red badge, and any other name gives green.
            val envName = Environment.current.getEnvironmentName().uppercase()
            val prodName = Environment.ProdEnvironment.label.uppercase()

            // Padding before the background leaves a 16 dp gap outside the pill, while padding
            // after it insets the text 4 dp by 2 dp inside the rounded background.
            Text(
                text = envName,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(
                        color = if (envName == prodName) Color.Red else Color.Green,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun LogoHorizontal(width: Dp) {
    Row(
        modifier = Modifier
            .width(width)
            .height(42.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is vertically centered within the 42 dp high row of the caller's chosen width.
        Image(
            painter = painterResource(R.drawable.logo_syzp_all_langs),
            contentDescription = "Example Studio Logo"
        )
    }
}
