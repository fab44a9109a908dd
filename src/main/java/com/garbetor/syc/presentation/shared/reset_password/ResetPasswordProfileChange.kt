package com.garbetor.syc.presentation.shared.reset_password

import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.modal.ModalVerificationCode
import com.garbetor.syc.presentation.shared.ModalViewController
import dialog.DialogController

/**
 * The profile screen's password change: the new password (and its confirmation) goes into the
 * reset form, and the verification-code modal opens; the modal asks for a code for the form's
 * e-mail (the profile screen sets it with setEmail) and sends the password with the code.
 * Closing or finishing the modal removes it.
 */
fun ResetPasswordViewModel.updatePassword(
    password: String,
    dialogController: DialogController,
    modalViewController: ModalViewController,
) {
    setPassword(TextFieldValue(password))
    setConfirmPassword(TextFieldValue(password))
    modalViewController.show {
        ModalVerificationCode(
            dialogController,
            this,
            onExit = { modalViewController.dismiss() },
            onSubmit = { modalViewController.dismiss() },
        )
    }
}
