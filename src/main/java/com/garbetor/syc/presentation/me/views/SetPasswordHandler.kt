/*
 * Text field change callback passing each edited password value, selection included, to the
 * profile view model unchanged.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel

internal class SetPasswordHandler(
    private val viewModel: ProfileViewModel
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        viewModel.setPassword(value)
    }
}
