package app.pricing

object Pricing {
    /** A membership plan as the store prices it: price is the formatted amount, e.g. "34.99". */
    data class Plan(val productId: String, val price: String)
}
