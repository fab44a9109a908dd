package subscription

import app.model.Subscription

/**
 * The frontend status names the backend gives a subscription (Subscription.frontendSubscriptionStatus,
 * e.g. "GracePeriod"); a subscription whose status is Inactive no longer unlocks anything.
 */
object SubscriptionStatus {
    const val Inactive: String = "Inactive"
}

/** The subscription's frontend status, compared against [SubscriptionStatus]. */
val Subscription.status: String?
    get() = frontendSubscriptionStatus
