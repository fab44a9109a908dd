package request

import com.google.gson.annotations.SerializedName

/** Body of get-user-profile; the user id goes out under both spellings. */
data class UserProfileRequest(
    @SerializedName("userid") val userid: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("lan") val locale: String,
)
