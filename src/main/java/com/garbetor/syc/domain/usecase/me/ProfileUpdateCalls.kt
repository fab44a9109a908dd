package com.garbetor.syc.domain.usecase.me

import api.result.ApiResult
import app.model.Profile
import com.garbetor.syc.data.repositories.ProfileRepository
import api.dto.UploadFileResponse

/** The named form of the Java profile constructor, as the profile update builds it. */
internal fun Profile(userid: String?, username: String?, phone: String?, userAvatar: String?, email: String?) =
    Profile(userid, username, phone, userAvatar, email)

/**
 * Uploads an avatar picture as the profile update names it: [base64Avatar] is the picked picture's
 * local address, uploaded as a [mimeType] image under [filename]; the repository keeps no
 * description or tag for a file.
 */
internal suspend fun ProfileRepository.uploadFile(
    base64Avatar: String,
    quality: ProfileRepository.UploadFileQuality,
    filename: String,
    mimeType: String,
    description: String,
    tag: String?,
): ApiResult<UploadFileResponse> =
    uploadFile(base64Avatar, quality, filename, mimeType, mimeType.substringBefore('/'), null)
