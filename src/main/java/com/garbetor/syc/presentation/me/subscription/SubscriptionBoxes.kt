/*
 * Builds the two subscription plan cards and the small pieces they are made of. MonthlyBox and
 * YearlyBox each read the store's product details from the IAP service and keep them in Compose
 * state that a LiveData observer updates. Each card takes the first offer's first pricing phase as
 * the displayed price and falls back to a fixed price string until the store answers. Each card
 * puts a PriceBox and a Btn into a custom Layout that sets them side by side when they fit and
 * stacks them otherwise. Tapping Btn calls guestLoginIfNeeded and starts the purchase for that
 * card's product id inside its callback.
 */
package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.garbetor.syc.utils.LiveDataObserve
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import androidx.compose.ui.res.stringResource
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.iap.Product as SubscriptionProducts
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors as LocalThemeColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography as LocalThemeTypography
import com.garbetor.syc.presentation.common.views.GJWRichTextView as GJWRichText
import com.garbetor.syc.presentation.getIapService
import com.garbetor.syc.presentation.shared.language.Localization
import locale.currentAppLocale

/**
 * Renewal and billing notice shown with the subscription options.
 */

val renewalNoticeContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both lines use a 12.5sp light style, while the cards below show the same renewal text at
        // Normal weight.
        Text(
            text = stringResource(R.string.automatically_renews),
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Light,
        )
        Text(
            text = stringResource(R.string.billed_monthly_cancel_anytime),
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Light,
        )
    }
}

/**
 * Pill-shaped tappable label used as the subscribe or buy button on both cards. Colors are passed
 * in, so the monthly card can draw it outlined and the yearly card filled.
 */
@Composable
fun Btn(
    text: String,
    containerColor: Color,
    borderColor: Color,
    textColor: Color,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    horizontalPadding: Dp = 16.dp,
    onClick: () -> Unit
) {
    // The 100dp radius is larger than half of the 38dp height, so the shape's ends come out fully
    // round.
    val shape = RoundedCornerShape(100.dp)

    // Modifier order matters here. Background and border are drawn on the outer bounds, and clip
    // comes before clickable so the press ripple stays inside the pill. Padding comes last, so it
    // only insets the text and does not add to the 70dp minimum width or the 38dp height.
    Box(
        modifier = Modifier
            .background(color = containerColor, shape = shape)
            .defaultMinSize(minWidth = 70.dp)
            .height(38.dp)
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = LocalThemeTypography.current.primary
            )
        )
    }
}


/**
 * Monthly plan card: a title, then the price and a subscribe button in the adaptive two-item
 * layout. spacing is forwarded to PriceBox and vSpace sets the gap below the title, both read as
 * dp.
 */
@Composable
fun MonthlyBox(
    currencySymbol: String = "US$",
    subHint: Boolean = true,
    spacing: Float = 0f,
    showSpecialOffers: Boolean = true,
    vSpace: Float = 6f,
    condensedLayout: Boolean = false,
    withBorder: Boolean = true
) {
    // Captured for the purchase call, which casts it to Activity, so this composable must be
    // hosted in an Activity context.
    val context = LocalContext.current
    val iapService = getIapService()
    // The store answers with the products after the first composition: follow them.
    val productDetailsState = remember(iapService) { mutableStateOf(iapService.skuDetails.value) }
    // Each new LiveData value is written into the state, which recomposes the card with the new
    // price.
    LiveDataObserve(iapService.skuDetails) { productDetailsState.value = it }
    val productDetailsMap = productDetailsState.value
    // A null map, a missing product, no offers or no phases all collapse to null through the safe
    // calls, and the price then falls back to the fixed string.
    val productDetails = productDetailsMap?.get(SubscriptionProducts.Monthly.productId)
    val productOfferDetail = productDetails?.subscriptionOfferDetails?.firstOrNull()
    // The store's formattedPrice is passed as is into the price_per_month_with_space resource, so
    // a value such as $4.99 reaches the screen unchanged by this code.
    val productPrice =
        productOfferDetail?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: "34.99"

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.monthly_without_uppercase),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = LocalThemeTypography.current.primary
        )
        Spacer(modifier = Modifier.height(vSpace.dp))

        // Read during composition because a CompositionLocal cannot be read inside the onClick
        // lambda.
        val authViewModel = LocalAuthViewModel.current
        // Custom layout for exactly two children. Only the first and last measurables are used, so
        // a third child would be neither measured nor placed.
        Layout(
            content = {
                PriceBox(
                    price = stringResource(R.string.price_per_month_with_space, productPrice),
                    spacing = spacing,
                    priceDesc = {
                        Text(
                            text = stringResource(R.string.automatically_renews),
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                )

                // Subscribe button
                Box(modifier = Modifier.padding(start = 8.dp, top = 4.dp)) {
                    Btn(
                        text = stringResource(R.string.btn_uppercased_subscribe),
                        containerColor = Color.Transparent,
                        borderColor = Color(0xFFC4C4C4),
                        textColor = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        horizontalPadding = 12.dp,
                        onClick = {
                            authViewModel.guestLoginIfNeeded {
                                // Runs as the callback of guestLoginIfNeeded, so the purchase
                                // starts only when that call invokes it.
                                iapService.purchase(
                                    context as Activity,
                                    SubscriptionProducts.Monthly.productId
                                )
                            }
                        }
                    )
                }
            }
        ) { measurables, constraints ->
            val a = measurables.first().measure(constraints) // item 1
            // Both children get the full incoming constraints, so each may measure as wide as the
            // whole row before the fit check.
            val b = measurables.last().measure(constraints) // item 2
            val maxWidth = constraints.maxWidth

            // Check if both items can fit horizontally
            val canFit = a.width + b.width <= maxWidth
            // Converted with the layout's density, so 4dp becomes 4px at density 1 and 10.5px at
            // density 2.625.
            val spacing = 4.dp.toPx() // space when stacked vertically
            // Example with maxWidth 1000px: a at 600 and b at 300 fit, so the height is the taller
            // child. With a at 800 and b at 300 they do not fit, so the height is a.height +
            // b.height + spacing, and toInt truncates the float sum.
            val height =
                if (canFit) maxOf(a.height, b.height) else (a.height + b.height + spacing).toInt()

            // The layout always takes the full maxWidth, whatever width its children measure.
            layout(maxWidth, height) {
                // Place item 1
                a.place(0, 0)
                // Place item 2
                if (canFit) {
                    // Continuing the example, a 300px-wide b lands at x = 700, flush with the
                    // right edge, on the same row as a.
                    b.place(maxWidth - b.width, 0) // last child to the end (right side)
                } else {
                    // When stacked, b still hugs the right edge and starts spacing pixels below a.
                    // At density 2.625, a 110px-tall price block puts b at y = 120, because 120.5
                    // is truncated.
                    b.place(maxWidth - b.width, (a.height + spacing).toInt()) // second row
                }
            }
        }
    }
}

/**
 * Stacks the price, drawn in a light weight at fontSize (32sp unless given), over whatever
 * priceDesc emits.
 */
@Composable
fun PriceBox(
    price: String,
    spacing: Float = 0f,
    fontSize: TextUnit = 32.sp,
    modifier: Modifier = Modifier,
    priceDesc: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GJWRichText(
            text = price,
            modifier = Modifier,
            fontSize = fontSize,
            fontWeight = FontWeight.Light,
            fontFamily = LocalThemeTypography.current.primary
        )

        // spacing is read as dp. Zero or a negative value adds no spacer at all.
        if (spacing > 0) Spacer(modifier = Modifier.height(spacing.dp))
        priceDesc()
    }
}

/**
 * Rounded badge with a fixed fill color showing a string resource, by default the annual promo
 * text. Padding comes after the background, so the fill also covers the padded area.
 */
@Composable
fun Save40PercentPromo(
    textResId: Int = R.string.promo_sale_annual_no_uppercase,
    fontSize: androidx.compose.ui.unit.TextUnit = 13.sp,
    fontWeight: androidx.compose.ui.text.font.FontWeight = FontWeight.Bold,
    verticalPadding: androidx.compose.ui.unit.Dp = 2.dp,
    horizontalPadding: androidx.compose.ui.unit.Dp = 8.dp
) {
    Box(
        modifier = Modifier
            .background(color = Color(0xFFF8E16C), shape = RoundedCornerShape(100.dp))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(textResId),
            style = androidx.compose.ui.text.TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeight
            ),
        )
    }
}

/**
 * Yearly plan card. It uses the same store lookup and adaptive price and button layout as
 * MonthlyBox. It adds a promo badge, an optional special-offer label, and an INR branch that
 * switches the card to non-renewing wording.
 */
@Composable
fun YearlyBox(
    spacing: Float = 0f
) {
    val context = LocalContext.current
    val iapService = getIapService()
    // The store answers with the products after the first composition: follow them.
    val productDetailsState = remember(iapService) { mutableStateOf(iapService.skuDetails.value) }
    LiveDataObserve(iapService.skuDetails) { productDetailsState.value = it }
    val productDetailsMap = productDetailsState.value
    val productDetails = productDetailsMap?.get(SubscriptionProducts.Yearly.productId)
    val productOfferDetail = productDetails?.subscriptionOfferDetails?.firstOrNull()
    // The fallback 249.99 is shown until the store answers, or whenever no first pricing phase
    // exists.
    val productPrice =
        productOfferDetail?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: "249.99"
    // Read from the same first pricing phase as the price and uppercased, so a lowercase code
    // still matches. When any link in the chain is missing, isINR comes out false.
    val productCurrency =
        productOfferDetail?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode?.uppercase()
        ?: ""
    // When true, the card offers a one-time year: the _1_year_for price wording, the doesn't-renew
    // and expires-after-1-year notes, and a buy label on the button.
    val isINR = productCurrency == "INR"

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.annual_without_uppercase),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalThemeTypography.current.primary
            )
            Spacer(modifier = Modifier.width(12.dp))
            Save40PercentPromo()
            // The weighted spacer takes all leftover row width, which pushes the special-offer
            // label to the right edge. When the label is absent, the spacer just fills the row.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )

            // The label appears only when the app locale tag is English, Simplified Chinese,
            // Traditional Chinese or Vietnamese.
            val localeTag = currentAppLocale().tag
            val isLearnWith40PercentOffApplied =
                localeTag in setOf(
                    Localization.English.tag,
                    Localization.SimplifiedChinese.tag,
                    Localization.TraditionalChinese.tag
                ) || (localeTag == Localization.Vietnamese.tag && true)
            if (isLearnWith40PercentOffApplied) {
                val recommendedLabelBackground = LocalThemeColors.current.accent
                Box(
                    modifier = Modifier
                        .drawBehind {
                            // The path starts at the origin, the box's top-left corner. It traces
                            // the top, right and bottom edges, then cuts a notch into the left
                            // edge whose tip sits 20 raw pixels in at half height, and returns to
                            // the origin.
                            val path = Path().apply {
                                lineTo(size.width, 0f)                 // top-right
                                lineTo(size.width, size.height)        // bottom-right
                                lineTo(0f, size.height)                // bottom-left
                                lineTo(20f, size.height / 2)          // left tip
                                lineTo(0f, 0f)                         // close the path
                            }
                            // drawBehind comes before padding in the chain, so the shape spans the
                            // whole padded box and the text draws on top of it.
                            drawPath(path, color = recommendedLabelBackground)
                        }
                        .padding(start = 20.dp, top = 7.dp, end = 16.dp, bottom = 7.dp)
                ) {
                    // At a font scale of 1.3, 14sp / 1.3 ≈ 10.77sp, which the scaled renderer
                    // turns back into the size 14sp has at scale 1.
                    Text(
                        text = stringResource(R.string.special_offer),
                        // label size does not follow the user's font scale
                        fontSize = 14.sp / LocalDensity.current.fontScale,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        fontFamily = LocalThemeTypography.current.primary
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Same fit-or-stack measure policy as the monthly card. The 16dp end padding on this
        // layout shrinks maxWidth, so the button ends 16dp short of the card's right edge.
        Layout(
            content = {
                PriceBox(
                    price = if (isINR) stringResource(
                        R.string._1_year_for,
                        productPrice
                    ) else stringResource(
                        R.string.price_per_year_with_space,
                        productPrice
                    ),
                    spacing = spacing,
                    priceDesc = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            if (isINR) {
                                Text(
                                    text = stringResource(R.string.doesn_t_automatically_renew),
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Normal
                                )
                                Text(
                                    text = stringResource(R.string.expires_after_1_year),
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            } else {
                                Text(
                                    text = stringResource(R.string.automatically_renews),
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Normal
                                )
                                Text(
                                    text = stringResource(R.string.billed_yearly_cancel_anytime),
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                )

                //Subscribe button
                Box(modifier = Modifier.padding(start = 8.dp, top = 4.dp)) {
                    // Read inside the Box content because that lambda is composable, unlike
                    // onClick.
                    val authViewModel = LocalAuthViewModel.current
                    // A filled accent button, unlike the monthly card's outlined one. Only its
                    // label depends on isINR.
                    Btn(
                        text = if (isINR) stringResource(R.string.buy) else stringResource(R.string.btn_uppercased_subscribe),
                        containerColor = LocalThemeColors.current.accent,
                        borderColor = LocalThemeColors.current.accent,
                        textColor = Color.White,
                        fontSize = 14.sp,
                        horizontalPadding = 12.dp,
                        onClick = {
                            authViewModel.guestLoginIfNeeded {
                                // Same deferred purchase as the monthly card, using the yearly
                                // product id.
                                iapService.purchase(
                                    context as Activity,
                                    SubscriptionProducts.Yearly.productId
                                )
                            }
                        }
                    )
                }
            },
            modifier = Modifier.padding(end = 16.dp)
        ) { measurables, constraints ->
            val a = measurables.first().measure(constraints) // item 1
            val b = measurables.last().measure(constraints) // item 2
            val maxWidth = constraints.maxWidth

            // Check if both items can fit horizontally
            val canFit = a.width + b.width <= maxWidth
            val spacing = 4.dp.toPx() // space when stacked vertically
            // The fit test uses the padded maxWidth, so at the same child widths this card stacks
            // the button sooner than the monthly card does.
            val height =
                if (canFit) maxOf(a.height, b.height) else (a.height + b.height + spacing).toInt()

            layout(maxWidth, height) {
                // Place item 1
                a.place(0, 0)
                // Place item 2
                if (canFit) {
                    b.place(maxWidth - b.width, 0) // last child to the end (right side)
                } else {
                    b.place(maxWidth - b.width, (a.height + spacing).toInt()) // second row
                }
            }
        }
    }
}
