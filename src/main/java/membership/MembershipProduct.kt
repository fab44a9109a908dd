package membership

import app.iap.Product

/** The membership products of the store, under the name the activity uses for them. */
object MembershipProduct {
    val Monthly: Product get() = Product.Monthly
    val Yearly: Product get() = Product.Yearly
}
