package login

import app.channel.status.ResultDto
import app.model.Salt
import com.google.gson.annotations.SerializedName

/** Answer of signin-r1 without a server salt: the salts to sign in with. */
data class LoginResponse(
    @SerializedName("result") val result: ResultDto = ResultDto(),
    @SerializedName("salt") val salt: Salt? = null,
)
