/*
 * Holds ready-made composable lambdas for the login screen: the app logo and the Google, Facebook
 * and Apple sign-in icons. Because they are values rather than functions, callers can pass them
 * straight into slot parameters.
 */
package com.garbetor.syc.presentation.auth.login

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object LoginViewComposables {

    /**
     * Only the height is fixed at 55 dp, so the width follows the drawable's aspect ratio.
     */
    val logoContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.logo_syzp_all_langs),
            contentDescription = "Acme Studios Logo",
            modifier = Modifier
                .height(55.dp)
        )
    }

    /**
     * Social icons share a 20 dp square size so buttons line up.
     */
    val googleContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.google),
            contentDescription = "Social Network Image",
            modifier = Modifier
                .size(20.dp)
        )
    }

    val facebookContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_facebook_alt),
            contentDescription = "Social Network Image",
            modifier = Modifier
                .size(20.dp)
        )
    }

    /**
     * Unlike the other icons, this one is tinted, so it draws white whatever colours the drawable
     * has.
     */
    val appleContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_apple),
            contentDescription = "Social Network Image",
            modifier = Modifier
                .size(20.dp),
            // Tints the icon white with SRC_IN on every API level
            colorFilter = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // BlendModeColorFilter exists only from API 29 (Q), hence the version check.
                BlendModeColorFilter(Color.White.toArgb(), BlendMode.SRC_IN)
            } else {
                // Older devices get the same SRC_IN white tint through PorterDuffColorFilter; both
                // are converted to a Compose ColorFilter.
                PorterDuffColorFilter(
                    Color.White.toArgb(),
                    PorterDuff.Mode.SRC_IN
                )
            }).asComposeColorFilter()
        )
    }
}
