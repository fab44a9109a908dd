/*
 * Shows a full-screen page with a back bar, a logo and a markdown document loaded from the web
 * app. The view type decides whether the terms file or the policy file is used. The URL is built
 * once per language tag and passed to SYCMarkdownView with an inline stylesheet, and the back
 * button pops the navigation stack.
 */
package com.garbetor.syc.presentation.auth.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.language.Localization
import unnamed.SYCMarkdownView
import app.format.AppLogger

@Composable
fun TermsAndPolicyView(viewType: TermsAndPolicyViewType, navController: NavController) {
    // The tag is read from the current configuration, so a locale change produces a new tag and a
    // new URL below.
    val language = Localization.current(LocalConfiguration.current).tag

    // Keyed only on the language tag, so the URL is rebuilt and logged when that tag changes, not
    // on every recomposition.
    val url = remember(language) {
        if (viewType == TermsAndPolicyViewType.TERMS) {
            // Only "vi-VN" has its own terms file; any other tag, such as "fr-FR", falls back to
            // "en-US".
            val termsId = when (language) {
                "vi-VN" -> "vi-VN"
                else -> "en-US"
            }
            "${BuildConfigUrls.webAppUrl}markdown/terms/$termsId.md".also {
                AppLogger.logDebug("TermsPolicy", "termsUrl=$it")
            }
        } else {
            "${BuildConfigUrls.webAppUrl}markdown/policy/en-US.md".also {
                AppLogger.logDebug("TermsPolicy", "policyUrl=$it")
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Image(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                }
            },
            backgroundColor = colorResource(R.color.app_bar)
        )

        // weight(1f) gives this column all the height left under the app bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.syc_logo_part_1),
                contentDescription = "Northwind Studio Logo",
                modifier = Modifier.size(60.dp)
            )

            Spacer(Modifier.size(16.dp))

            // A second weight(1f) lets the markdown box fill the space left below the logo and
            // spacer.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // The raw style string sets the body, heading and table sizes for the rendered
                // page.
                SYCMarkdownView(
                    url = url,
                    css = """<style>body { background-color: rgb(255 253 250); font-size: 14px; tab-size: 4; line-height: 21px; text-align: justify; }h1, h1 strong { font-size: 27px; }h2, h2 strong { font-size: 18px; }h3, h3 strong { font-size: 15px; }h4, h4 strong{ font-size: 12px; }table { font-size: 10.5px; padding-bottom: 10px; }table tr { border-top: 1px solid rgb(229, 321, 235); }table td { padding: 6px 0; text-align: justify; }table td:first-child { text-align: left; padding-right: 4px; }</style>"""
                )
            }
        }
    }
}
