/*
 * Draws the membership paywall as one lazy list and turns billing and view-model events into
 * navigation. LandingPage listens to two event sources. The IAP service's billing events go to a
 * LandingPageSideEffectCollector bound to the nav controller, and the view model's DismissEvent
 * pops the page. The fixed sections come from prebuilt content lambdas, while RedeemBox reads the
 * view model's state. PlanBox reads each product's price from the IAP service's skuDetails and
 * passes buying to a click action that signs a guest in first. Btn is the shared button, and it
 * locks itself while loading.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.iap.Product
import app.pricing.Pricing
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.getIapService
import com.garbetor.syc.presentation.me.subscription.PriceBox
import subscription.landing.LandingPageEvent

/**
 * The membership paywall (route landing_page): title, what a membership gives, the monthly and
 * yearly plans bought through Play Billing, and the redeem-code box. A delivered purchase or a
 * redeemed code closes it.
 */
@Composable
fun LandingPage(
    navController: NavHostController,
    viewModel: LandingPageViewModel,
    alpha: State<Float>,
) {
    // The same service gives the billing events collected here and, in PlanBox, the prices. Keying
    // the effect on it restarts collection if a different service instance comes back.
    val iapService = getIapService()
    // Remembered per navController, so one collector survives recompositions and a new controller
    // gets a new collector.
    val collector = remember(navController) { LandingPageSideEffectCollector(navController) }
    // Collection lasts as long as the page is in composition; leaving the page cancels it with the
    // effect's coroutine.
    LaunchedEffect(iapService) {
        iapService.eventFlow.collect { collector.collect(it) }
    }
    // Only DismissEvent is acted on here and any other side effect is ignored; popping returns to
    // the screen below the paywall on the back stack.
    viewModel.CollectSideEffect { event ->
        if (event is LandingPageEvent.DismissEvent) navController.popBackStack()
    }
    val singletons = `ComposableSingletons$LandingPageKt`
    // The alpha state is read in the modifier, so a change of fade redraws the list at the new
    // opacity; the item order below is the page's top-to-bottom order, with the spacer item last.
    LazyColumn(modifier = Modifier.fillMaxSize().alpha(alpha.value)) {
        item(content = singletons.titleItem)
        item(content = singletons.introItem)
        item(content = singletons.detailsItem)
        item(content = singletons.dancingItem)
        item(content = singletons.showcaseItem)
        item(content = singletons.offersItem)
        item(content = singletons.promoBannerItem)
        // RedeemBox is the one item built from the view model, so only it reacts to a typed code,
        // a running redeem or an error.
        item { RedeemBox(viewModel) }
        item(content = singletons.spacerItem)
    }
}

/** A full-width section of the landing page, its content centred. */
@Composable
fun ItemBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier is applied after the width and background, so padding passed in (as
    // the plan and redeem boxes do) sits inside the coloured area rather than around it.
    Column(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
fun IntroContent() {
    Text(
        text = stringResource(R.string.unlock_premium_access_with_a_subscription),
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun DetailsContent() {
    Text(
        text = stringResource(R.string.landing_page_promo_sale_annual),
        modifier = Modifier.padding(vertical = 8.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/** What a membership gives: music and every device. */
@Composable
fun ShowcaseSection() {
    Column {
        MusicBox()
        DevicesBox()
    }
}

/** The two plans, monthly and yearly. */
@Composable
fun OffersSection() {
    Column {
        // Monthly sits above yearly; each box looks up its own price and starts its own purchase.
        MonthlySubscriptionBox()
        YearlySubscriptionBox()
    }
}

@Composable
fun MusicBox() = ItemBox(content = `ComposableSingletons$LandingPageKt`.musicPromoContent)

@Composable
fun DevicesBox() = ItemBox(content = `ComposableSingletons$LandingPageKt`.devicesContent)

@Composable
fun MonthlySubscriptionBox() = PlanBox(Product.Monthly, `ComposableSingletons$LandingPageKt`.monthlyBoxContent)

@Composable
fun YearlySubscriptionBox() = PlanBox(Product.Yearly, `ComposableSingletons$LandingPageKt`.yearlyBoxContent)

/**
 * One plan: its label, its price as the store gives it (none before the store answered) and a
 * subscribe button that signs a guest in before buying.
 */
@Composable
private fun PlanBox(product: Product, label: @Composable () -> Unit) {
    val context = LocalContext.current
    val authViewModel = LocalAuthViewModel.current
    val iapService = getIapService()
    // skuDetails is null until the store has answered, and a product missing from the map also
    // gives null, so every later step falls through to no price.
    val details = iapService.skuDetails.value?.get(product.productId)
    // Only the first offer and the first pricing phase of that offer are read; any later phases
    // are not shown.
    val price = details?.subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    // With no price there is no plan, so the monthly content gets null and the yearly text gets an
    // empty price.
    val plan = price?.let { Pricing.Plan(product.productId, it) }
    ItemBox(Modifier.padding(horizontal = 32.dp, vertical = 16.dp)) {
        label()
        // The monthly plan is drawn by LandingPageMonthlyPlanContent, whose result is called at
        // once as composable content; any other product gets the yearly layout below.
        if (product == Product.Monthly) {
            LandingPageMonthlyPlanContent(plan, authViewModel, iapService, context)()
        } else {
            // Before a price arrives plan is null, so the per-year string is formatted with an
            // empty price.
            PriceBox(
                price = stringResource(R.string.price_per_year_with_space, plan?.price ?: ""),
                priceDesc = {},
            )
            Spacer(Modifier.height(16.dp))
            // A new SubscribeClickAction is built on each click from the current auth view model,
            // IAP service and context, then run at once.
            Btn(
                text = stringResource(R.string.btn_uppercased_subscribe),
                containerColor = Color.Yellow,
                contentColor = Color(0xFF4027E1),
                disabledColor = Color(0xFF4027E1),
                onClick = { SubscribeClickAction(authViewModel, iapService, context).invoke() },
            )
        }
    }
}

/** The redeem-code box: a code field, its error and the redeem button (a guest signs in first). */
@Composable
fun RedeemBox(viewModel: LandingPageViewModel) {
    // The state is read on each composition, so typing, redeeming and errors redraw this box.
    val state = viewModel.state.value
    val authViewModel = LocalAuthViewModel.current
    val focusManager = LocalFocusManager.current
    ItemBox(Modifier.padding(horizontal = 32.dp, vertical = 24.dp)) {
        Image(painterResource(R.drawable.landing_page_redeem), null, Modifier.size(120.dp))
        Text(
            text = stringResource(R.string.landing_page_redeem_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        // Edits go through LandingPageRedeemTextChange, so the field shows only what the view
        // model stores in redeemCode.
        OutlinedTextField(
            value = state.redeemCode,
            onValueChange = LandingPageRedeemTextChange(viewModel),
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.landing_page_redeem_hint)) },
            singleLine = true,
            isError = state.redeemError != null,
        )
        // Any non-null redeemError shows the same fixed wrong-code text; the error string itself
        // is never displayed.
        if (state.redeemError != null) {
            Text(
                text = stringResource(R.string.landing_page_wrong_redeem_code),
                color = Color.Red,
                fontSize = 12.sp,
            )
        }
        Spacer(Modifier.height(12.dp))
        // The button is off for a blank code (for example only spaces) and while a redeem runs,
        // and during that run it shows the spinner.
        Btn(
            text = stringResource(R.string.langing_page_redeem_btn),
            containerColor = Color(0xFF4027E1),
            contentColor = Color.White,
            disabledColor = Color.Gray,
            enabled = state.redeemCode.text.isNotBlank() && !state.isRedeeming,
            loading = state.isRedeeming,
            onClick = LandingPageRedeemOnClick(authViewModel, focusManager, viewModel),
        )
    }
}

/** The landing page's button; while loading it shows a spinner in place of its text. */
@Composable
fun Btn(
    text: String,
    containerColor: Color,
    contentColor: Color,
    disabledColor: Color,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    // Combining enabled with !loading keeps a loading button from taking a second click even when
    // the caller passed enabled = true.
    Button(
        onClick = onClick,
        enabled = enabled && !loading,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledColor,
        ),
        modifier = Modifier.fillMaxWidth().height(48.dp),
    ) {
        // The spinner uses the content colour so it shows against the container colour.
        if (loading) {
            CircularProgressIndicator(color = contentColor, strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
        } else {
            Text(text = text, fontWeight = FontWeight.Bold)
        }
    }
}
