package app.subscription

/** The billing period of a membership: Default (not known yet), None, Monthly or Yearly. */
sealed class SubscriptionType {
    /** Not loaded yet: the period of an empty Subscription(). */
    object Default : SubscriptionType()

    /** No membership plan. */
    object None : SubscriptionType()

    /** Billed every month. */
    object Monthly : SubscriptionType()

    /** Billed every year. */
    object Yearly : SubscriptionType()
}
