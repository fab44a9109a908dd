package app.api.response

import app.api.dto.RequestLimitData
import app.channel.status.ResultDto
import com.google.gson.annotations.SerializedName

/**
 * Answer of forgetpassword-r1: a flat code and message, an error when refused, and when a code was
 * sent the request limits (how long until another may be asked, how long the code lives).
 */
data class ForgetPasswordResponse(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("error") private val error: ResponseError? = null,
    @SerializedName("data") val requestLimitData: RequestLimitData? = null,
) {
    /** The countdown to show: the sent code's lifetime. */
    val data: ForgetPasswordData?
        get() = requestLimitData?.let { ForgetPasswordData(it.expireInSeconds) }

    fun getError(): ResponseError? = error
}
