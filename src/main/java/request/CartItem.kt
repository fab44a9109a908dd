package request

import com.google.gson.annotations.SerializedName

/** One cart entry sent to the cart and order endpoints: the id of the video. */
data class CartItem(
    @SerializedName("item_id") val itemId: String,
)
