package request

import com.google.gson.annotations.SerializedName

/** Body of put-shopping-cart (the new cart) and get-shopping-cart (language only). */
data class ShoppingCartRequest(
    @SerializedName("items") val items: List<CartItem>? = null,
    @SerializedName("lan") val language: String,
)
