package com.garbetor.syc.domain.usecase.membership

import app.subscription.SubscriptionType

/** The plan id a subscription is sold and stored under ("monthly" / "yearly"); null without a plan. */
val SubscriptionType.id: String?
    get() = when (this) {
        SubscriptionType.Monthly -> "monthly"
        SubscriptionType.Yearly -> "yearly"
        else -> null
    }
