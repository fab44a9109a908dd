package com.garbetor.syc.presentation.me.profile

import androidx.compose.ui.text.input.TextFieldValue
import app.model.UserProfile
import app.profile.ProfileUiState

/** The copy the profile view model calls on its state (a Java class): every field not named keeps its value. */
fun ProfileUiState.copy(
    profile: UserProfile = this.profile,
    isLoading: Boolean = this.isLoading,
    isSubmit: Boolean = this.isSubmit,
    thirdPartyLoginType: Int? = this.thirdPartyLoginType,
    errorMessageResId: String = this.errorMessageResId,
    username: TextFieldValue = this.username,
    email: TextFieldValue = this.email,
    phoneNumber: TextFieldValue = this.phoneNumber,
    password: TextFieldValue = this.password,
    confirmPassword: TextFieldValue = this.confirmPassword,
    errorPhoneNumberMessageId: Int? = this.errorPhoneNumberMessageId,
    errorUsernameMessageId: Int? = this.errorUsernameMessageId,
): ProfileUiState = ProfileUiState(
    profile, isLoading, isSubmit, thirdPartyLoginType, errorMessageResId, username, email,
    phoneNumber, password, confirmPassword, errorPhoneNumberMessageId, errorUsernameMessageId,
)
