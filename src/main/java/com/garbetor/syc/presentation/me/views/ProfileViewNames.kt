package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.model.UserProfile
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.me.profile.modal.ProfileUploadPictureModal
import com.garbetor.syc.presentation.shared.ModalViewController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.garbetor.syc.utils.noRippleClickable as utilsNoRippleClickable

/** The name field's error message (a string resource id), null when the name is valid. */
val ProfileUiState.usernameError: Int? get() = errorUsernameMessageId

/** The phone field's error message (a string resource id), null when the number is valid. */
val ProfileUiState.phoneNumberError: Int? get() = errorPhoneNumberMessageId

/** The third-party sign-in (2 Google, 3 Facebook, 4 Apple), null for an e-mail account, which alone has a password. */
val ProfileUiState.loginProvider: Int? get() = thirdPartyLoginType

/** The profile's phone number. */
val UserProfile.phoneNumber: String get() = phone

/** Whether the permission is granted now. */
@OptIn(ExperimentalPermissionsApi::class)
val PermissionState.hasPermission: Boolean get() = status.isGranted

/** The avatar under the names the profile screen passes; [showEdit] shows the camera badge. */
@Composable
fun UserAvatar(
    modifier: Modifier,
    size: TextUnit,
    name: String,
    avatarUrl: String,
    showEdit: Boolean,
    onClick: () -> Unit,
) = com.garbetor.syc.presentation.common.views.UserAvatar(
    modifier = modifier,
    fontSize = size,
    username = name,
    avatarUrl = avatarUrl,
    clickable = showEdit,
    onClick = onClick,
)

/**
 * Shows the profile picture's modal: each choice closes the modal first, then takes a photo
 * ([onCamera]) or picks one from the gallery ([onGallery]).
 */
fun ModalViewController.show(onCamera: () -> Unit, onGallery: () -> Unit) = show {
    ProfileUploadPictureModal(
        onTakePhotoClick = {
            dismiss()
            onCamera()
        },
        onUploadPhotoClick = {
            dismiss()
            onGallery()
        },
        onCloseModal = { dismiss() },
    )
}

/** A click without ripple, as the profile form's background takes it. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    utilsNoRippleClickable(onClickLabel = null, role = null, onClick = onClick)

/**
 * The profile screen's save button: filled with [backgroundColor], its text in [contentColor] and
 * [fontWeight], a spinner while [isLoading]. Buttons are always drawn in the app's rounded button
 * shape, so [rounded] changes nothing.
 */
@Composable
fun SYCTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    rounded: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    fontWeight: FontWeight,
    isLoading: Boolean = false,
) = com.garbetor.syc.presentation.common.views.SYCTextButton(
    containerModifier = modifier,
    text = text,
    onClick = onClick,
    enabled = enabled,
    selected = true,
    selectedColor = backgroundColor,
    textColor = contentColor,
    borderColor = backgroundColor,
    fontWeight = fontWeight,
    loading = isLoading,
)
