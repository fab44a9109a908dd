package signuprequest

import com.google.gson.annotations.SerializedName

/** Body of signupverifycode. */
data class VerifyCodeRequestBody(
    @SerializedName("user_id") val userId: String,
    @SerializedName("code") val code: String,
    @SerializedName("lan") val language: String,
)
