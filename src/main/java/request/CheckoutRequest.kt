package request

import com.google.gson.annotations.SerializedName

/** Body of post-order-intent: the items to pay for and the language of the checkout page. */
data class CheckoutRequest(
    @SerializedName("items") val items: List<CartItem>,
    @SerializedName("lan") val language: String,
)
