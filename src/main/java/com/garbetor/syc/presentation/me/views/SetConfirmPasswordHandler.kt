/*
 * Text field change callback that forwards each edited confirm-password value straight to the
 * profile view model, keeping no local state.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel

internal class SetConfirmPasswordHandler(
    private val viewModel: ProfileViewModel
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        viewModel.setConfirmPassword(value)
    }
}
