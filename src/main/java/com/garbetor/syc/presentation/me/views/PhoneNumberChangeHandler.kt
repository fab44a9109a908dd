/*
 * Phone number change callback that mirrors each edit into a local Compose state and also into the
 * profile view model.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel

internal class PhoneNumberChangeHandler(
    private val viewModel: ProfileViewModel,
    private val valueState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        // The local state is set before the view model call, so both hold the same value once
        // invoke returns.
        valueState.value = value
        viewModel.setPhoneNumber(value)
    }
}
