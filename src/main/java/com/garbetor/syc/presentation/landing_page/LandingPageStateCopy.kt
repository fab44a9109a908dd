package com.garbetor.syc.presentation.landing_page

import androidx.compose.ui.text.input.TextFieldValue
import subscription.landing.LandingPageState

/** The copy the landing page calls on its state (a Java class): every field not named keeps its value. */
internal fun LandingPageState.copy(
    isBuyingMonthlySubscription: Boolean = this.isBuyingMonthlySubscription,
    isBuyingYearlySubscription: Boolean = this.isBuyingYearlySubscription,
    subscriptionError: String? = this.subscriptionError,
    isRedeeming: Boolean = this.isRedeeming,
    redeemCode: TextFieldValue = this.redeemCode,
    redeemError: String? = this.redeemError,
): LandingPageState = LandingPageState(
    isBuyingMonthlySubscription, isBuyingYearlySubscription, subscriptionError, isRedeeming,
    redeemCode, redeemError,
)
