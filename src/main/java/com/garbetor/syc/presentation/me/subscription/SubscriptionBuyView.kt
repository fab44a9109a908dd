/*
 * Lays out the membership purchase screen. It shows a top bar and a scrolling column with a title,
 * the monthly and yearly plan cards each wrapped in a bordered rounded Surface, the FAQ accordion,
 * and links to the terms and the privacy policy. The screen closes itself through onBack when a
 * subscriber-change event reports that the user is now a subscriber. Link taps are passed out as
 * route strings through onNavigation.
 */
package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.login.TosText
import com.garbetor.syc.presentation.common.CommonUiEvent
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.me.views.AccordionFaq
import com.garbetor.syc.presentation.me.views.MeTopBarNavigation
import app.format.AppLogger
import app.intents.ViewIntent
import app.navigation3.PrivacyPolicyRoute
import app.navigation3.ServiceTermsRoute
import kotlinx.coroutines.coroutineScope

/**
 * The monthly plan card's content, inset 16dp sideways and 22dp
 * vertically.
 */
val buyViewBoxPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Called with defaults: no extra space between price and description, and a 6dp gap under
        // the title.
        MonthlyBox()
    }
}

/**
 * The yearly plan card's content. Only start padding is set: YearlyBox pads its own end.
 */
val buyViewSpacerPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 22.dp, bottom = 22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Called with its default zero spacing between the price and its description.
        YearlyBox()
    }
}

@Composable
fun SubscriptionBuyView(
    onNavigation: (String) -> Unit,
    onBack: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Events are handled for as long as this screen is composed. Only OnIsSubscriberChanged with
    // isSubscriber true acts, so becoming a subscriber pops the screen and a false value is
    // ignored.
    CommonUiEvent { uiEvent ->
        coroutineScope {
            when (uiEvent) {
                is ViewIntent.OnIsSubscriberChanged -> if (uiEvent.isSubscriber) {
                    onBack()
                }
            }
        }
    }
    Scaffold(
        topBar = {
            MeTopBarNavigation(
                stringResource(R.string.me_membership_title),
                false,
                true,
                {},
                onBack
            )
        },
        content = { paddings ->
            AppLogger.logDebug("SubBuyView", "paddings = $paddings")
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(start = 20.dp, top = 32.dp, end = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val fontFamily = LocalSYTheme.current.fontFamily
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    text = stringResource(R.string.sub_buy_view_title),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The monthly card gets a 1dp neutral border and the yearly card below gets a 2dp
                // accent border, so the two cards look different.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    border = BorderStroke(1.dp, Color(0xFFC4C4C4)),
                    content = buyViewBoxPreview,
                )
                Spacer(modifier = Modifier.height(20.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    border = BorderStroke(2.dp, LocalSYColors.current.accent),
                    content = buyViewSpacerPreview,
                )
                Spacer(modifier = Modifier.height(48.dp))
                AccordionFaq(Modifier.padding(horizontal = 24.dp))
                Spacer(modifier = Modifier.height(48.dp))

                Spacer(modifier = Modifier.weight(1f))

                val termsOfUse = stringResource(R.string.auth_term_of_use)
                val privacyPolicy = stringResource(R.string.auth_privacy_policy)
                // Built once, on first composition, from the two localized titles. Each title is
                // wrapped in bold underline with a fragment href, and TosText receives this markup
                // along with the two navigation callbacks.
                val sourceText = remember {
                    "<b><u><a href=\"#terms_of_use\">${termsOfUse}</a></u></b>" +
                            " \u00B7 " +
                            "<b><u><a href=\"#privacy_policy\">${privacyPolicy}</a></u></b>"
                }
                // Taps resolve to the route strings of the privacy policy and service terms
                // destinations, and onNavigation does the actual navigation.
                TosText(
                    text = sourceText,
                    onNavigateToPrivacyPolicy = { onNavigation(PrivacyPolicyRoute.INSTANCE.route) },
                    onNavigateToServiceTerms = { onNavigation(ServiceTermsRoute.INSTANCE.route) });
            }
        }
    )
}
