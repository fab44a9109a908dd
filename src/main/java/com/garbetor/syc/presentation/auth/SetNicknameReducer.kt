/*
 * Writes the nickname and the error resource id in one state copy, so both change together in a
 * single reduction.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import ph.AuthState

internal class SetNicknameReducer(
    private val errorMessageResId: Int?,
    private val nickname: TextFieldValue
) {

    operator fun invoke(
        reducer: SimpleContext<AuthState>
    ): AuthState {
        // A null errorMessageResId here sets the state's error to null rather than keeping the
        // previous one.
        return reducer.state.copy(
            errorMessageResId = errorMessageResId,
            nickname = nickname,
        )
    }
}
