package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.profile.ProfileUiState

/**
 * Forces the flag on while the password is blank or differs from its confirmation;
 * otherwise takes the reported value.
 */
internal class PasswordValidityHandler(
    private val formState: State<ProfileUiState>,
    private val enabledState: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    /**
     * TextFieldValue equality also compares selection and composition, so equal text with a
     * different caret still forces true.
     */
    override fun invoke(value: Boolean) {
        enabledState.value =
            if (formState.value.password.text.isBlank() ||
                formState.value.password != formState.value.confirmPassword
            ) true else value
    }
}
