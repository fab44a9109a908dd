package com.garbetor.syc.presentation.auth.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/** Anchor of the terms-of-use link in the HTML that TosText is given. */
const val TERMS_OF_USE_ANCHOR = "#terms_of_use"

/** Anchor of the privacy-policy link in the HTML that TosText is given. */
const val PRIVACY_POLICY_ANCHOR = "#privacy_policy"

/**
 * The centred terms line: text is HTML whose links point at TERMS_OF_USE_ANCHOR and
 * PRIVACY_POLICY_ANCHOR; a tap on the first calls onTermsClick, on the second onPrivacyClick.
 * Callers may name the callbacks after the routes they open instead (onNavigateToServiceTerms,
 * onNavigateToPrivacyPolicy), which then take precedence. Other links do nothing.
 */
@Composable
fun TosText(
    text: String,
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onNavigateToServiceTerms: () -> Unit = onTermsClick,
    onNavigateToPrivacyPolicy: () -> Unit = onPrivacyClick,
) {
    val annotated = remember(text, onNavigateToServiceTerms, onNavigateToPrivacyPolicy) {
        AnnotatedString.fromHtml(text) { link ->
            when ((link as? LinkAnnotation.Url)?.url) {
                TERMS_OF_USE_ANCHOR -> onNavigateToServiceTerms()
                PRIVACY_POLICY_ANCHOR -> onNavigateToPrivacyPolicy()
            }
        }
    }
    Text(
        text = annotated,
        modifier = modifier,
        color = LocalSYColors.current.secondaryText,
        fontSize = 12.sp,
        fontFamily = LocalSYFonts.current.primary,
        textAlign = TextAlign.Center,
    )
}
