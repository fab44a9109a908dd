/*
 * Runs a one-shot profile update as a suspend function of a CoroutineScope. It reads the held
 * field states when it is invoked, and it passes no completion callback, so nothing here clears
 * the fields afterwards.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import app.profile.ProfileUiState

internal class SaveChangesEffect(
    private val viewModel: ProfileViewModel,
    private val state: State<ProfileUiState>,
    private val firstField: MutableState<TextFieldValue>,
    private val secondField: MutableState<TextFieldValue>,
    private val code: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. The update runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateUserProfile(
            username = firstField.value.text,
            email = state.value.email.text,
            phone = secondField.value.text,
            avatar = code.value,
            onComplete = null,
        )
    }

}
