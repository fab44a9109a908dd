/*
 * Renders the email step of sign-up: a title, a description, an email field, a Next button and a
 * sign-in link that can be shown or hidden. The field keeps its own TextFieldValue and sends only
 * the text of each edit to onEmailChange, while the button state and the sign-in callback read the
 * email parameter, so the caller must feed the updated text back in. Focus moves to the field when
 * the view first enters composition and again on every resume. Tapping empty space in the column
 * clears focus.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.SYTheme
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.presentation.shared.ext.LifecycleEventListener
import com.garbetor.syc.utils.isNotBlankString
import com.garbetor.syc.utils.noRippleClickable

@Composable
fun EmailViewContent(
    email: String = "",
    onEmailChange: (String) -> Unit,
    onCheckEmail: () -> Unit,
    submitOnDone: Boolean = false,
    showSignIn: Boolean = false,
    emailError: Int? = null,
    onSignInInstead: (String) -> Unit,
    nextEnabled: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    var emailValue by remember { mutableStateOf(TextFieldValue(email, selection = TextRange(email.length))) }

    // Re-focus the email field whenever the screen comes back to the foreground
    LifecycleEventListener { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Coming back from the background would otherwise leave the field without focus.
            focusRequester.requestFocus()
        }
    }

    // Keyed on Unit, this runs once when the view enters composition. The empty onDispose is there
    // because there is nothing to undo.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }

    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colors.background)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .noRippleClickable {
                    // Clearing focus here lets a tap outside the field take focus away from it.
                    focusManager.clearFocus()
                },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.auth_sign_up),
            fontSize = 24.sp,
            color = Color.Black,
            fontWeight = FontWeight.Light,
            fontFamily = SYTheme.fonts.title
        )
        Spacer(Modifier.padding(vertical = 4.dp))
        Text(
            text = stringResource(R.string.auth_set_email_desc),
            fontSize = 15.sp,
            color = SYTheme.colors.secondary,
            fontWeight = FontWeight.Normal,
            fontFamily = SYTheme.fonts.body
        )
        Spacer(modifier = Modifier.padding(vertical = 8.dp))
        // The local value is updated before the callback so the cursor and selection survive
        // recomposition; the parent only ever sees the plain text.
        SYCTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = emailValue,
            onValueChange = {
                emailValue = it
                onEmailChange(it.text)
            },
            label = stringResource(R.string.auth_email),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                if (submitOnDone) {
                    // The keyboard shows a Next action. Pressing it submits only when submitOnDone
                    // is true; otherwise it does nothing here.
                    onCheckEmail()
                }
            }),
            supportingText = emailError?.let { stringResource(it) } ?: "",
            errorColor = colorResource(R.color.cursor_color_blue)
        )
        Spacer(modifier = Modifier.padding(vertical = 8.dp))
        // The enabled check uses the email parameter, not emailValue. If the caller does not pass
        // back what onEmailChange reports, the button will not follow the typed text.
        SYCTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.auth_next),
            onClick = onCheckEmail,
            enabled = emailError == null && email.isNotBlankString(),
            singleLine = true,
            textColor = SYTheme.colors.onPrimary,
            backgroundColor = Color.White,
            isLoading = nextEnabled
        )
        Spacer(Modifier.height(16.dp))

        // The sign-in row fades in and out as showSignIn changes instead of appearing or vanishing
        // at once.
        AnimatedVisibility(
            visible = showSignIn,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.auth_sign_instead),
                    fontSize = 15.sp,
                    color = Color.Black,
                    fontFamily = SYTheme.fonts.body
                )
                Spacer(Modifier.width(10.dp))
                // The link uses a clickable with null indication, so tapping it shows no ripple.
                Text(
                    stringResource(R.string.sign_in),
                    modifier = Modifier.clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        // Passing true clears focus even when the focused field would refuse to
                        // give it up, so focus leaves the field before onSignInInstead runs.
                        focusManager.clearFocus(true)
                        // The email parameter is passed on, which lets the sign-in flow start with
                        // the address already entered.
                        onSignInInstead(email)
                    },
                    fontSize = 15.sp,
                    color = Color.Black,
                    fontFamily = SYTheme.fonts.body,
                    textDecoration = TextDecoration.None
                )
            }
        }
    }
}
