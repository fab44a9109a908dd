/*
 * Text field change callback that forwards every edited email value, selection included, to the
 * profile view model.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel

internal class EmailChangeHandler(
    private val viewModel: ProfileViewModel
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        viewModel.setEmail(value)
    }
}
