/*
 * Username change callback that stores each edit in a local Compose state and then forwards the
 * same value to the profile view model.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel

internal class UsernameChangeHandler(
    private val viewModel: ProfileViewModel,
    private val valueState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        valueState.value = value
        viewModel.setUsername(value)
    }
}
