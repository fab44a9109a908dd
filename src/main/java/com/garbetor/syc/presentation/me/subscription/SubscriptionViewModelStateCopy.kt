package com.garbetor.syc.presentation.me.subscription

import app.model.Subscription
import app.subscription.SubscriptionViewModelState

/** The copy the subscription view model calls on its state (a Java class): every field not named keeps its value. */
internal fun SubscriptionViewModelState.copy(
    isLoading: Boolean = this.isLoading,
    isLoadingSubscriptionChange: Boolean = this.isLoadingSubscriptionChange,
    subscription: Subscription? = this.subscription,
    errorMessageResId: String = this.errorMessageResId,
    stripeUrl: String = this.stripeUrl,
): SubscriptionViewModelState = SubscriptionViewModelState(
    isLoading, isLoadingSubscriptionChange, subscription, errorMessageResId, stripeUrl,
)
