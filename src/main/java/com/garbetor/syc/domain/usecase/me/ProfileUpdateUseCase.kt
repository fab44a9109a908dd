/*
 * Checks an edited profile, uploads a new avatar if one is given as data, then saves the profile
 * through the repository and returns the outcome as an ApiResult. An upload Failure is returned at
 * once and the save is skipped. If the save's transport succeeds but its inner result is not
 * successful, the result is a Failure with the server code, the server message and a resource
 * string.
 */
package com.garbetor.syc.domain.usecase.me

import com.garbetor.syc.R
import com.garbetor.syc.data.repositories.ProfileRepository
import com.garbetor.syc.utils.isValidEmail
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import app.model.Profile
import api.result.ApiResult

class ProfileUpdateUseCase(
  private val profileRepository: ProfileRepository
) {
  suspend operator fun invoke(profile: Profile): ApiResult<Profile> = coroutineScope {
    var updatedProfile = profile
    // A null or blank email skips the format check, while a malformed one fails with code -1
    // before any network call.
    if (!profile.email.isNullOrBlank() && !isValidEmail(profile.email)) {
      return@coroutineScope ApiResult.Failure(errCode = -1, errMsgResId = R.string.err_invalid_email_format)
    }
    val userAvatarData = updatedProfile.userAvatar

    // Values starting with "https" count as stored URLs and are saved unchanged; anything else is
    // uploaded as base64 data.
    if (userAvatarData != null && !userAvatarData.startsWith("https")) {
      AppLogger.logDebug("PROFILE", "ProfileUpdateUseCase with avatar ${updatedProfile}")
      val filename = "file" + System.currentTimeMillis()
      when (val uploadData = profileRepository.uploadFile(
        base64Avatar = userAvatarData,
        quality = ProfileRepository.UploadFileQuality.medium,
        filename = filename,
        mimeType = "image/jpeg",
        description = "",
        tag = null
      )) {
        is ApiResult.Success -> {
          // Takes the first URL with the 480 size segment, then 640, 672, 1024 and origin in that
          // order; with no match the avatar becomes an empty string.
          val webpUrl = uploadData.data.data.webpUrls.run {
            firstOrNull { it.contains("/480.") }
            ?: firstOrNull { it.contains("/640.") }
            ?: firstOrNull { it.contains("/672.") }
            ?: firstOrNull { it.contains("/1024.") }
            ?: firstOrNull { it.contains("/origin.") }
            ?: ""
          }
          updatedProfile = Profile(
            userid = updatedProfile.userid,
            username = updatedProfile.username,
            phone = updatedProfile.phone,
            userAvatar = webpUrl,
            email = updatedProfile.email,
          )
          AppLogger.logDebug("PROFILE", "result uploadData $updatedProfile")
        }
        is ApiResult.Failure -> {
          AppLogger.logDebug("PROFILE", "result error $uploadData")
          return@coroutineScope uploadData
        }
        else -> {
          // Any other upload result, such as Loading, is only logged, and the original avatar data
          // is then saved.
          AppLogger.logDebug("PROFILE", "result else $uploadData")
        }
      }
    }
    when (val result = profileRepository.updateUserProfile(updatedProfile)) {
      is ApiResult.Success -> {
        if (result.data.result.isSuccess) {
          ApiResult.Success(updatedProfile)
        } else {
          ApiResult.Failure(
            errCode = result.data.result.code,
            errMessage = result.data.result.message,
            errMsgResId = R.string.err_update_profile_failed
          )
        }
      }
      is ApiResult.Failure -> result
      ApiResult.Loading -> ApiResult.Loading
    }
  }
}
