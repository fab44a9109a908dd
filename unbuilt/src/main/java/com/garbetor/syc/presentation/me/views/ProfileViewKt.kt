/*
 * Holds three shared composable lambdas, each drawing one 18 dp icon image from drawable
 * resources: username, email and phone.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

internal object `ComposableSingletons$ProfileViewKt` {
    /**
     * The content description is null, so accessibility services treat this icon as decorative and
     * do not announce it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.icon_username),
            null,
            Modifier.size(18.dp),
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.icon_email),
            null,
            Modifier.size(18.dp),
        )
    }

    val `lambda-3`: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.icon_phone),
            null,
            Modifier.size(18.dp),
        )
    }
}
