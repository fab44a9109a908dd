package request

import com.google.gson.annotations.SerializedName

/** Body of update-user-profile. */
data class UpdateProfileRequest(
    @SerializedName("growthbook_id") val growthbookId: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("custom_attributes") val customAttributes: String?,
)
