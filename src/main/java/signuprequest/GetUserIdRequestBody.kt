package signuprequest

import com.google.gson.annotations.SerializedName

/**
 * Body of the first thirdpartylogin-r1 call: the provider type, its credential and verify message,
 * and the package name some providers need.
 */
data class GetUserIdRequestBody(
    @SerializedName("type") val type: Int,
    @SerializedName("verify_message") val verifyMessage: String?,
    @SerializedName("credential") val credential: String?,
    @SerializedName("package_name") val packageName: String? = null,
)
