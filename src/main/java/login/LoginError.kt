package login

import com.google.gson.annotations.SerializedName

/** Why a third-party sign-in was refused. */
data class LoginError(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
)
