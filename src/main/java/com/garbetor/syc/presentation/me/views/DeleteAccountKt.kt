/*
 * Shows the delete-account screen: a scaffold with a top bar whose back action calls onBack, and a
 * centered message whose link opens a web page. The page address joins the environment's web app
 * URL, the current locale tag and a fixed path. When the content leaves composition, the view
 * model's delete-account button text is set to an empty string.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.shared.widgets.SYCReadMore
import app.config.EnvironmentConfig
import locale.currentLocalization
import readmore.ReadMoreTextStyle

/**
 * The bottom padding is a State, so reading its value while composing makes the scaffold recompose
 * when it changes.
 */
@Composable
fun DeleteAccount(mAuthViewModel: AuthViewModel, onBack: () -> Unit, bottomPadding: State<Float>) {
    Scaffold(
        modifier = Modifier.padding(bottom = bottomPadding.value.dp),
        topBar = {
            MeTopBarNavigation(
                stringResource(R.string.detele_account),
                false,
                true,
                {},
                onBack,
            )
        },
        content = {
            DisposableEffect(Unit) { onDispose { mAuthViewModel.setDeleteAccountButtonText("") } }
            Box(modifier = Modifier.padding(it).padding(horizontal = 16.dp).fillMaxSize(),
                contentAlignment = Alignment.TopStart) {
                val text = stringResource(R.string.detele_account_message)
                // The URI handler and the localization must be read here, during composition,
                // because the click lambda below is not composable and cannot read composition
                // locals.
                val uriHandler = LocalUriHandler.current
                // The locale tag becomes the middle path segment: a tag of "en" gives webAppUrl +
                // "/en/app-deleteaccount".
                val localization = currentLocalization()
                val color = LocalSYColors.current.bodyText
                // Bold 14 sp text in the theme's body color, converted to a SpanStyle so it can be
                // passed to ReadMoreTextStyle.
                val spanStyle =
                    TextStyle(
                        color = color,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                    ).toSpanStyle()
                // maxLines of Int.MAX_VALUE sets no practical line limit on the message.
                SYCReadMore(
                    text = text,
                    maxLines = Int.MAX_VALUE,
                    onLinkClick = {
                        uriHandler.openUri(
                            EnvironmentConfig.current.webAppUrl + "/" + localization.tag + "/app-deleteaccount"
                        )
                    },
                    textStyle = ReadMoreTextStyle(spanStyle),
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
}
