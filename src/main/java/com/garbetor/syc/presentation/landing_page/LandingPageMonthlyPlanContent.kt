/*
 * Renders the monthly subscription offer as a top-aligned, horizontally centered column. The
 * column shows the price, two notes on renewal and billing, and then a subscribe button. The price
 * comes from the optional plan. A click on the button goes to PurchaseWithLoginAction, which hands
 * PurchaseMonthlyAction to AuthViewModel.guestLoginIfNeeded. The context is passed along to the
 * purchase step, which casts it to Activity.
 */
package com.garbetor.syc.presentation.landing_page

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pricing.Pricing
import com.garbetor.syc.R
import com.garbetor.syc.data.IAPService
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.me.subscription.PriceBox

internal class LandingPageMonthlyPlanContent(
    private val plan: Pricing.Plan?,
    private val viewModel: AuthViewModel,
    private val iapService: IAPService,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(52.dp))
            // When plan is null, the fixed string "34.99" is shown instead. Otherwise plan.price
            // is placed into the text unchanged.
            val price = plan?.price ?: "34.99"
            // The price text comes from a format resource with the price filled in. priceDesc
            // receives the shared emptyContent lambda.
            PriceBox(
                price = stringResource(R.string.price_per_month_with_space, price),
                fontSize = 32.sp,
                priceDesc = `ComposableSingletons$LandingPageKt`.emptyContent,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(id = R.string.automatically_renews),
                modifier = Modifier.padding(horizontal = 10.dp),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.W300,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.billed_monthly_cancel_anytime),
                modifier = Modifier.padding(horizontal = 10.dp),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.W300,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The call leaves out enabled and loading, so Btn's own default values for them apply.
            // The disabled color is the same as the content color.
            Btn(
                text = stringResource(id = R.string.btn_uppercased_subscribe),
                containerColor = Color.Yellow,
                contentColor = Color(0xFF4027E1),
                disabledColor = Color(0xFF4027E1),
                onClick = PurchaseWithLoginAction(
                    viewModel = viewModel,
                    service = iapService,
                    context = context,
                ),
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
