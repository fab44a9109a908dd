/*
 * Shows a membership status screen built from the subscription and profile view models' state
 * flows. While the subscription state has no subscription, a loading backdrop is shown. Once it
 * has one, the screen fades to a scrolling page with the user's greeting, the plan name, and a
 * renewal, ending or payment-failed line that carries a localized end date and the time remaining.
 * Tapping the management text asks the subscription view model for an intent and starts it with
 * the composable's context. The terms and privacy links pass route strings to onNavigation, and
 * the back action goes to onBack through the top bar.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.SubscriptionType
import com.garbetor.syc.R
import com.garbetor.syc.presentation.MainApplication
import com.garbetor.syc.presentation.auth.login.TosText
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalThemeColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalThemeTypography
import com.garbetor.syc.presentation.common.views.LoadingBackdrop
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.presentation.common.views.GJWRichTextView as gjwRichTextView
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.me.subscription.SubscriptionViewModel
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.Time
import com.garbetor.syc.utils.customClickable as modifierClickable
import localization.appLocale
import app.format.AppLogger as Logger
import app.navigation3.PrivacyPolicyRoute
import app.navigation3.ServiceTermsRoute
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

/**
 * Renders only from the two view models' current state. Navigation is left to the caller through
 * onBack and onNavigation, which receives a route string.
 */
@Composable
fun SubscriptionStatusView(
    subscriptionViewModel: SubscriptionViewModel,
    profileViewModel: ProfileViewModel,
    onBack: () -> Unit,
    onNavigation: (String) -> Unit
) {
    // collectAsState recomposes this function on every new subscription state, which re-evaluates
    // the loading check and all derived text below.
    val subscriptionState by subscriptionViewModel.container.stateFlow.collectAsState()
    // Profile state is read only for the avatar and greeting, so profile updates never affect the
    // loading switch.
    val profileState by profileViewModel.container.stateFlow.collectAsState()
    val context = LocalContext.current

    // The lambda is remembered with no keys, so it is created once and reused across
    // recompositions. Monthly and Yearly map to their plan names, and any other type, such as
    // None, falls back to the unknown-error string.
    val getSubscriptionTitleResId: (SubscriptionType) -> Int = remember {
        { type: SubscriptionType ->
            when (type) {
                is SubscriptionType.Monthly -> R.string.me_membership_month
                is SubscriptionType.Yearly -> R.string.me_membership_annual
                else -> R.string.err_unknown
            }
        }
    }

    // The scaffold background is transparent so whatever is drawn behind this screen shows
    // through.
    Scaffold(
        topBar = { MeTopBarNavigation(stringResource(R.string.me_membership_title), false, true, {}, onBack) },
        backgroundColor = Color.Transparent,
    ) { padding ->
        Logger.log("SubStatusView", "Scaffold padding: $padding")
        // The fade is keyed only on whether a subscription exists, so a change in subscription
        // contents never restarts this animation. Only going to or from null does.
        Crossfade(targetState = subscriptionState.subscription == null) { isLoading ->
            if (isLoading) {
                LoadingBackdrop()
            }
            else {
                // The delegated state property cannot be smart-cast, so it is copied into a local
                // and null-checked. During the fade the outgoing branch can still be composed
                // after the subscription has become null, and then it renders nothing.
                val subscription = subscriptionState.subscription
                if (subscription != null) {
                    // The scroll position is remembered inside this branch, so it resets whenever
                    // the screen passes through the loading state.
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(horizontal = 32.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // The avatar and greeting sit side by side and are centred vertically
                            // against the 64 dp avatar.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                UserAvatar(
                                    modifier = Modifier.size(64.dp),
                                    fontSize = 24.sp,
                                    username = profileState.profile.username,
                                    avatarUrl = profileState.profile.userAvatar,
                                )

                                Spacer(modifier = Modifier.width(16.dp))

                                // The username is passed as the format argument of the greeting
                                // resource.
                                Text(
                                    text = stringResource(
                                        R.string.me_membership_grettings,
                                        profileState.profile.username
                                    ),
                                    fontFamily = LocalThemeTypography.current.primary,
                                    fontSize = 24.sp,
                                )
                            }

                            Spacer(modifier = Modifier.height(32.dp))

                            Column {
                                Text(
                                    text = stringResource(R.string.me_membership_current_plan),
                                    fontFamily = LocalThemeTypography.current.primary,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                // The plan name comes from the remembered mapping, so unknown
                                // types show the error string rather than failing.
                                Text(
                                    text = stringResource(
                                        getSubscriptionTitleResId(subscription.type)
                                    ),
                                    fontFamily = LocalThemeTypography.current.secondary,
                                    fontSize = 22.sp,
                                )
                            }

                            Spacer(modifier = Modifier.height(32.dp))

                            // Check active status
                            val isSubscriptionActive by remember(subscription) {
                                // The subscription counts as active when it is not canceled, or
                                // when it is canceled but another plan is scheduled. For example,
                                // canceled with a Yearly scheduled type gives active and the
                                // renewal text, while canceled with None gives the ending text.
                                // The state is rebuilt only when a different subscription object
                                // arrives.
                                derivedStateOf {
                                    !subscription.canceled || subscription.scheduledType != SubscriptionType.None
                                }
                            }
                            // A grace-period status takes priority over the active flag in both
                            // the headline and the management text below.
                            val isPaymentFailed = subscription.frontendSubscriptionStatus == "GracePeriod"
                            // Switching between active and inactive cross-fades the headline and
                            // management block rather than swapping them instantly.
                            Crossfade(targetState = isSubscriptionActive) { isActive ->
                                Column {

                                    // Each of the three resources gets the same two format
                                    // arguments, the formatted end date first and the relative
                                    // time second. A resource may use either or both.
                                    Text(
                                        text = stringResource(
                                            if(isPaymentFailed){
                                                R.string.payment_failed
                                            }
                                            else if (isActive) {
                                                R.string.me_membership_subscription_renewal_date
                                            } else {
                                                R.string.me_membership_subscription_ending_date
                                            },
                                            run {
                                                // Formatters are cached per locale in a shared map
                                                // through getOrPut, so each locale builds its
                                                // pattern once. Chinese gets its own pattern with
                                                // literal characters, and every other language uses
                                                // the abbreviated month form.
                                                val locale = appLocale()
                                                val dateFormat = ContentFormatter.dateFormats.getOrPut(locale) {
                                                    if (locale.language == "zh") {
                                                        SimpleDateFormat("MM\u6708 dd\u65e5, yyyy", locale)
                                                    } else {
                                                        SimpleDateFormat("MMM dd, yyyy", locale)
                                                    }
                                                }
                                                // The subscription end is treated as epoch
                                                // milliseconds.
                                                dateFormat.format(Date(subscription.end))
                                            },
                                            run {
                                                // The remaining time is clamped at zero, so an end
                                                // already 5000 ms in the past gives 0 rather than a
                                                // negative count.
                                                val diffMillis = subscription.end - System.currentTimeMillis()
                                                val safeDiff = max(diffMillis, 0L)
                                                // Plurals come from the application's localized
                                                // context, so they follow the app-selected locale.
                                                // The cast throws if the application is not a
                                                // MainApplication.
                                                val resources = (context.applicationContext as MainApplication).localizedContext.value.resources
                                                // The formatter returns a count with its unit. The
                                                // count is truncated to Int and used both to choose
                                                // the plural form and as its format argument.
                                                val (number,unit) = ContentFormatter.formatTimeValue(safeDiff)
                                                when (unit) {
                                                    Time.MINUTE -> resources.getQuantityString(R.plurals.in_minutes, number.toInt(), number.toInt())
                                                    Time.HOUR -> resources.getQuantityString(R.plurals.in_hours, number.toInt(), number.toInt())
                                                    Time.DAY -> resources.getQuantityString(R.plurals.in_days, number.toInt(), number.toInt())
                                                    Time.WEEK -> resources.getQuantityString(R.plurals.in_weeks, number.toInt(), number.toInt())
                                                    Time.MONTH -> resources.getQuantityString(R.plurals.in_months, number.toInt(), number.toInt())
                                                    // Any unit not listed falls back to zero minutes.
                                                    Time.YEAR -> resources.getQuantityString(R.plurals.in_years, number.toInt(), number.toInt())
                                                    else -> resources.getQuantityString(R.plurals.in_minutes, 0, 0)
                                                }
                                            }
                                        ),
                                        color = LocalThemeColors.current.primary,
                                        fontSize = 16.sp,
                                        fontFamily = LocalThemeTypography.current.secondary,
                                    )
                                    Spacer(modifier = Modifier.height(42.dp))
                                    // The message is payment-failed help text when in a grace
                                    // period, and otherwise store-specific management instructions
                                    // chosen by whether the purchase came through Google Play.
                                    // Payment-failed text is left-aligned, and the other messages
                                    // are right-aligned.
                                    gjwRichTextView(
                                        text = if(isPaymentFailed){
                                                stringResource(R.string.payment_failed_msg)
                                        } else {
                                            if (subscription.isGooglePlay)
                                                stringResource(R.string.subs_manage_page_android)
                                            else
                                                stringResource(R.string.subs_manage_page_others)
                                        },
                                        color = LocalThemeColors.current.primary,
                                        fontSize = 15.sp,
                                        fontFamily = LocalThemeTypography.current.secondary,
                                        textAlign = if (isPaymentFailed) TextAlign.Left else TextAlign.Right,
                                        modifier = Modifier.modifierClickable {
                                            // The view model builds the management intent from the
                                            // app's package name and hands it back. This callback
                                            // then launches it from the composable's context.
                                            subscriptionViewModel.openSubscriptionsManagementLink(context.packageName){ intent ->
                                                context.startActivity(intent)
                                            }
                                        }
                                    )
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(42.dp))
                        // The accordion takes no arguments and depends on no subscription state
                        // shown here.
                        SubscriptionAccordion()
                        Spacer(modifier = Modifier.height(42.dp))
                        Spacer(modifier = Modifier.weight(1f))
                        // Both link labels are resolved first because the remembered HTML below is
                        // built from them.
                        val termsOfUse = stringResource(R.string.auth_term_of_use)
                        val privacyPolicy = stringResource(R.string.auth_privacy_policy)
                        // This block has no remember keys, so the markup is built on first
                        // composition and kept for as long as this branch stays composed. The two
                        // hrefs are fragment markers, and the clicks are routed through the
                        // separate callbacks.
                        val htmlPreText = remember {
                            "<b><u><a href=\"#terms_of_use\">" + termsOfUse + "</a></u></b> · <b><u><a href=\"#privacy_policy\">" + privacyPolicy + "</a></u></b>"
                        }
                        // Each link forwards the route string of its route singleton to
                        // onNavigation.
                        TosText(
                            text = htmlPreText,
                            onTermsClick = { onNavigation(ServiceTermsRoute.INSTANCE.route) },
                            onPrivacyClick = { onNavigation(PrivacyPolicyRoute.INSTANCE.route) },
                        )

                    }
                }
            }
        }
    }
}
