package request

import com.google.gson.annotations.SerializedName

/**
 * Body of update-user-profile. The caller (ProfileRepository.updateUserProfile) passes the
 * username, phone and avatar under these parameter names; they are sent under the profile's own
 * keys, the ones get-user-profile answers with.
 */
data class UpdateProfileRequest(
    @SerializedName("user_name") val growthbookId: String?,
    @SerializedName("phone") val deviceId: String?,
    @SerializedName("user_avatar") val customAttributes: String?,
)
