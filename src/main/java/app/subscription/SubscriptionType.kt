package app.subscription

/**
 * The billing period of a membership: Default while it is not known yet, None without a plan,
 * Monthly or Yearly; SubscriptionDto.toDomain maps "monthly" and "yearly" to them.
 */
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
