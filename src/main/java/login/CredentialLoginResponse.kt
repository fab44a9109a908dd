package login

import app.channel.status.ResultDto
import com.google.gson.annotations.SerializedName

/** Answer of a sign-in with credentials (password or device key): its status and the tokens. */
data class CredentialLoginResponse(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("status") val status: LoginStatus = LoginStatus(),
    @SerializedName("token") val token: LoginToken = LoginToken(),
)
