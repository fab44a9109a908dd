package app.iap

/** The Play Billing products of the membership, by their product ids. */
sealed class Product(val productId: String) {
    object Monthly : Product("monthly")
    object Yearly : Product("yearly")
}
