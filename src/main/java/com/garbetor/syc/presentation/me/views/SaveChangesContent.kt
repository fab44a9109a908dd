/*
 * Builds a composable that shows the verification-code modal and wires its two callbacks to a
 * coroutine scope. Exit only closes the modal through the controller. Submit closes the modal,
 * sends a profile update built from the held field states and the shared UI state, and on
 * completion runs an Orbit intent that reduces with ResetFieldsReducer.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.me.profile.modal.ModalVerificationCode
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import dialog.DialogController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import app.profile.ProfileUiState

/**
 * The State and MutableState holders are kept rather than their values, so each callback reads
 * whatever the fields hold when it fires.
 */
internal class SaveChangesContent(
    private val verificationFlow: DialogController,
    private val resetViewModel: ResetPasswordViewModel,
    private val scope: CoroutineScope,
    private val controller: ModalViewController,
    private val viewModel: ProfileViewModel,
    private val state: State<ProfileUiState>,
    private val firstField: MutableState<TextFieldValue>,
    private val secondField: MutableState<TextFieldValue>,
    private val code: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ModalVerificationCode(
            dialogViewModel = verificationFlow,
            resetPasswordViewModel = resetViewModel,
            onExit = {
                scope.launch {
                    controller.discard()
                }
            },
            onSubmit = {
                scope.launch {
                    // The update call comes after discard in the same coroutine, so it starts only
                    // once discard has returned.
                    controller.discard()

                    // Once the update has gone through, the two reset fields are cleared.
                    viewModel.updateUserProfile(
                        username = firstField.value.text,
                        email = state.value.email.text,
                        phone = secondField.value.text,
                        avatar = code.value,
                    ) {
                        // The completion lambda starts an intent on the view model, so the reduce
                        // runs in its Orbit container and not in this coroutine.
                        viewModel.intent {
                            reduce(ResetFieldsReducer)
                        }
                    }
                }
            }
        )
    }
}
