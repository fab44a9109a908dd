package signuprequest

import com.google.gson.annotations.SerializedName

/** Body of signupcheckname: the e-mail (user name) or phone number to check. */
data class CheckSignupNameRequestBody(
    @SerializedName("user_name") val userName: String?,
    @SerializedName("phone") val phone: String?,
)
