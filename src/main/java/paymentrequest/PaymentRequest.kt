package paymentrequest

import com.google.gson.annotations.SerializedName

/** Body of makepayment. */
data class PaymentRequest(
    @SerializedName("items") val items: PaymentRequestItem,
)
