package verify

import com.google.gson.annotations.SerializedName

/** Data of the signupverifycode answer: the token of the account the code activated. */
data class VerifyData(
    @SerializedName("jwtToken") val jwtToken: String? = null,
)
