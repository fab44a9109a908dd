/*
 * Checks a nickname's length and hands the value, with an optional error resource, to
 * SetNicknameReducer within an Orbit intent.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import com.garbetor.syc.R
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import ph.AuthState

suspend fun <SE : Any> SimpleSyntax<AuthState, SE>.setNickname(nickname: TextFieldValue) {
    // Counts only the plain text, not the styling: 30 characters give null, and 31 give the
    // length-error resource.
    val errorResId = if ((nickname.annotatedString.text.length) > 30) {
        R.string.auth_nickname_length_error
    } else {
        null
    }
    reduce(SetNicknameReducer(errorResId, nickname)::invoke)
}
