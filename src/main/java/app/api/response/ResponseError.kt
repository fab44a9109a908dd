package app.api.response

import com.google.gson.annotations.SerializedName

/** An error nested in an answer body. */
data class ResponseError(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
)
