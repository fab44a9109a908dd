package signuprequest

import com.google.gson.annotations.SerializedName

/** Body of signup-r1: the new account's credentials, its device key and signature, and the register token. */
data class SignUpRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
    @SerializedName("password_hash") val passwordHash: String,
    @SerializedName("client_salt") val salt: String,
    @SerializedName("public_key") val signaturePublicKey: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("register_token") val registerToken: String,
    @SerializedName("lan") val language: String,
)
