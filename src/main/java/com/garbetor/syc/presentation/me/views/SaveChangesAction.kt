/*
 * Save button action for the profile form that picks one of two paths. It reads the current form
 * from formState and the separately maintained passwordValidState flag. A blank password or a
 * false flag launches rejectSaveChanges in the coroutine scope. Otherwise the password and email
 * are first copied into the reset view model and then the modal shows SaveChangesDialogContent.
 * Both paths get the same view model, form state and text and error states.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import dialog.DialogViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.profile.ProfileUiState

/**
 * Clears focus, then either hands a valid new password to the reset flow and shows the modal,
 * or runs the save in the coroutine scope.
 */
internal class SaveChangesAction(
    private val focusManager: FocusManager,
    private val formState: State<ProfileUiState>,
    private val resetPasswordViewModel: ResetPasswordViewModel,
    private val modalController: ModalViewController,
    private val scope: CoroutineScope,
    private val passwordValidState: MutableState<Boolean>,
    private val dialogs: DialogViewController,
    private val mode: Int,
    private val viewModel: ProfileViewModel,
    private val newPasswordState: MutableState<TextFieldValue>,
    private val confirmPasswordState: MutableState<TextFieldValue>,
    private val errorState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // Focus is force-cleared before either branch runs, so no field keeps focus during the
        // coroutine or the modal.
        focusManager.clearFocus(true)

        // Example: the password "abc" with the flag false still takes this branch; only a
        // non-blank password with the flag true reaches the modal.
        if (formState.value.password.text.isBlank() || !passwordValidState.value) {
            // launch returns at once, so invoke finishes without waiting for rejectSaveChanges to
            // complete.
            scope.launch {
                rejectSaveChanges(
                    viewModel = viewModel,
                    formState = formState,
                    newPasswordState = newPasswordState,
                    confirmPasswordState = confirmPasswordState,
                    errorState = errorState
                )
            }
        } else {
            // The reset view model receives the password and email before show is called, so they
            // are set before the dialog content is composed.
            resetPasswordViewModel.setPassword(formState.value.password)
            resetPasswordViewModel.setEmail(formState.value.email)
            modalController.show {
                SaveChangesDialogContent(
                    dialogs = dialogs,
                    resetPasswordViewModel = resetPasswordViewModel,
                    mode = mode,
                    scope = scope,
                    modalController = modalController,
                    profileViewModel = viewModel,
                    formState = formState,
                    newPasswordState = newPasswordState,
                    confirmPasswordState = confirmPasswordState,
                    errorState = errorState
                )
            }
        }
    }
}
