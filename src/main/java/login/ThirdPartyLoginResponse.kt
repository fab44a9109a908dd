package login

import app.channel.status.ResultDto
import com.google.gson.annotations.SerializedName

/** Answer of the second thirdpartylogin-r1 call: the tokens, or no result and an error. */
data class ThirdPartyLoginResponse(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("error") val error: LoginError = LoginError(),
    @SerializedName("token") val token: LoginToken = LoginToken(),
)
