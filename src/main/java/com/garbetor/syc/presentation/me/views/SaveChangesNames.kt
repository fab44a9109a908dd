package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import dialog.DialogViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The save without a password change (no new password, or one that is not valid): the profile
 * update of [SaveChangesEffect], with the same field holders, and no modal.
 */
internal suspend fun rejectSaveChanges(
    viewModel: ProfileViewModel,
    formState: State<ProfileUiState>,
    newPasswordState: MutableState<TextFieldValue>,
    confirmPasswordState: MutableState<TextFieldValue>,
    errorState: MutableState<String>,
) = coroutineScope {
    SaveChangesEffect(viewModel, formState, newPasswordState, confirmPasswordState, errorState)
        .invoke(this)
}

/**
 * The modal content of the save with a new password: the verification code of [SaveChangesContent],
 * after which the profile is saved and the password fields cleared. [mode] does not change it.
 */
@Composable
internal fun SaveChangesDialogContent(
    dialogs: DialogViewController,
    resetPasswordViewModel: ResetPasswordViewModel,
    mode: Int,
    scope: CoroutineScope,
    modalController: ModalViewController,
    profileViewModel: ProfileViewModel,
    formState: State<ProfileUiState>,
    newPasswordState: MutableState<TextFieldValue>,
    confirmPasswordState: MutableState<TextFieldValue>,
    errorState: MutableState<String>,
) = SaveChangesContent(
    dialogs, resetPasswordViewModel, scope, modalController, profileViewModel, formState,
    newPasswordState, confirmPasswordState, errorState,
).invoke()
