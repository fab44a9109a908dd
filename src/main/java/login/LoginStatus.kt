package login

import com.google.gson.annotations.SerializedName

/** Outcome of a sign-in: accepted or not, with the server's code and message. */
data class LoginStatus(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
)
