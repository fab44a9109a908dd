package paymentrequest

import com.google.gson.annotations.SerializedName

/** One item of a makepayment call: its type (5 for a redeem code) and its value. */
data class PaymentRequestItem(
    @SerializedName("type") val type: Int,
    @SerializedName("item") val item: String,
)
