/*
 * Provides composable lambdas that hold the text for a device-limit dialog and a prompt about the
 * draw-over-other-apps permission. Each lambda reads a string resource, so its text follows the
 * app's localized strings. The titles and the OK label are bold.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.garbetor.syc.R

val deviceLimitTitle: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.device_limit_dialog_title), fontWeight = FontWeight.Bold)
}

val deviceLimitMessage: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.device_limit_dialog_msg))
}

/**
 * The button labels take a RowScope receiver, so they can be passed straight into button content
 * slots.
 */
val notNowButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.not_now))
}

val okButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.OK), style = TextStyle(fontWeight = FontWeight.Bold))
}

val permissionRequiredText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.permission_required),
        style = TextStyle(fontWeight = FontWeight.Bold),
    )
}

val drawOverAppsPermsText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.confirm_draw_over_other_apps_perms))
}
