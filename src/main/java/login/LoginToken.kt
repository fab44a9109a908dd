package login

import com.google.gson.annotations.SerializedName

/** The tokens a successful sign-in issues: the new one and the one it replaces. */
data class LoginToken(
    @SerializedName("jwtToken") val jwtToken: String = "",
    @SerializedName("jwtTokenPrevious") val jwtTokenPrevious: String? = null,
)
