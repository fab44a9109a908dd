/*
 * Builds a Compose pair of password fields: the first checks four strength rules (at least 8
 * characters, an uppercase letter, a lowercase letter and a digit), and the second is for
 * confirmation. An edit in the first field updates a local copy, then updatePasswordRules sets
 * four remembered flags and passes the text on to onValueChange. When the caller feeds the new
 * value back, an effect keyed on both values reports overall validity through onIsValid. The same
 * flags also drive the border colour and the list of unmet rules. The flags must be set before the
 * caller's value changes, or the effect would read stale rules.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.forgotpassword.PasswordVisibilityIcon
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/**
 * The caller owns the text through value/confirmValue and their change callbacks. onFocusChanged
 * is shared by both fields, so it cannot tell which field gained or lost focus. A FocusRequester
 * created by default is only attached to the first field.
 */
@Composable
fun SetPasswordWithConfirm(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    confirmValue: TextFieldValue,
    onConfirmValueChange: (TextFieldValue) -> Unit,
    onIsValid: (Boolean) -> Unit,
    focusRequester: FocusRequester = FocusRequester(),
    label: String = stringResource(R.string.auth_password),
    confirmLabel: String = stringResource(R.string.auth_confirm_password),
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // Seeded once from value, because remember has no key. The field displays this copy, so it
    // follows edits typed here but not later changes the caller makes to value.
    var password = remember {
        mutableStateOf(value)
    }
    // Holds the confirm field's text, seeded once from confirmValue in the same way.
    var confirmPasswordText = remember { mutableStateOf(confirmValue) }
    // Only ever set to true. Once the first field has had focus, the rule hints stay eligible to
    // show even after focus leaves.
    val isFocused = remember { mutableStateOf(false) }
    val isConfirmFocused = remember { mutableStateOf(false) }
    val passwordVisibility = remember { mutableStateOf(false) }
    val confirmPasswordVisibility = remember { mutableStateOf(false) }
    // All four rule flags start false until the first effect evaluates the initial value.
    val isPasswordValidLength = remember { mutableStateOf(false) }
    val containsUppercase = remember { mutableStateOf(false) }
    val containsLowercase = remember { mutableStateOf(false) }
    val containsDigit = remember { mutableStateOf(false) }
    // Runs once, on first composition. It evaluates the rules for the initial value and also
    // passes that value straight to onValueChange.
    LaunchedEffect(key1 = Unit) {
        updatePasswordRules(
            onValueChange,
            isPasswordValidLength,
            containsUppercase,
            containsLowercase,
            containsDigit,
            value
        )
    }
    // Re-runs whenever either value changes, using the flags already set during the edit callback.
    // For example, "Abcdefg1" with the same confirmation reports true; the confirmation "Abcdefg"
    // reports false.
    LaunchedEffect(key1 = confirmValue, key2 = value) {
        onIsValid(
            isPasswordValidLength.value &&
                    containsUppercase.value &&
                    containsLowercase.value &&
                    containsDigit.value &&
                    value.text == confirmValue.text
        )
    }
    // The caller's modifier is applied after wrapContentHeight, so its size constraints take
    // effect after that step.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .then(modifier)
    ) {
        // The border turns red only when the text is not blank and at least one rule fails. For
        // example, "abc" fails the length, uppercase and digit rules and shows red, while empty
        // text keeps the normal border.
        compactTextField(
            value = password.value,
            focusRequester = focusRequester,
            placeholder = label,
            borderColor = if (value.text.isNotBlank() && (!isPasswordValidLength.value || !containsUppercase.value || !containsLowercase.value || !containsDigit.value)) {
                Color.Red
            } else {
                colorResource(
                    id = R.color.text_field_border
                )
            },
            onValueChange = { updated ->
                password.value = updated
                updatePasswordRules(
                    onValueChange,
                    isPasswordValidLength,
                    containsUppercase,
                    containsLowercase,
                    containsDigit,
                    updated
                )
            },
            visualTransformation =
                if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingContent = {
                Icon(
                    painter = if (passwordVisibility.value) painterResource(
                        id = R.drawable.icon_eye
                    ) else painterResource(id = R.drawable.icon_unseen),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {
                                passwordVisibility.value = !passwordVisibility.value
                            }
                        )
                )
            },
            leadingContent = {},
            selectionColor = colorResource(id = R.color.cursor_color_blue),
            onFocusChanged = { focusState ->
                if (focusState.hasFocus) {
                    // hasFocus being false never clears this flag.
                    isFocused.value = true
                }
                onFocusChanged?.invoke(focusState.hasFocus)
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The hint area appears once the field has been focused or already holds text, and it
        // slides and fades in.
        AnimatedVisibility(
            visible = isFocused.value || value.text.isNotBlank(),
            enter = fadeIn() + slideInVertically()
        ) {
            // Empty text shows the general condition message. Any text switches to the per-rule
            // list, with a crossfade between the two.
            Crossfade(targetState = value.text.isEmpty()) { isEmpty ->
                if (isEmpty) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.auth_password_condition),
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = LocalSYColors.current.secondaryText,
                            fontSize = 12.sp,
                            fontFamily = LocalSYFonts.current.regular
                        )
                    }
                } else {
                    // Each cell stays visible only while its rule is unmet. For "abcdefgh", the
                    // length and lowercase cells hide and the uppercase and digit cells remain.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    ) {
                        AnimatedVisibility(
                            visible = !isPasswordValidLength.value,
                            content = {
                                validationCell(
                                    stringResource(id = R.string.auth_password_condition_length),
                                )
                            })

                        AnimatedVisibility(
                            visible = !containsUppercase.value,
                            content = {
                                validationCell(
                                    stringResource(id = R.string.auth_password_condition_uppercase),

                                    )
                            })
                        AnimatedVisibility(
                            visible = !containsLowercase.value,
                            content = {
                                validationCell(
                                    stringResource(id = R.string.auth_password_condition_lowercase),
                                )
                            })
                        AnimatedVisibility(
                            visible = !containsDigit.value,
                            content = {
                                validationCell(

                                    stringResource(id = R.string.auth_password_condition_digit),
                                )
                            })
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The confirm field runs no rule checks and only forwards edits. Its mismatch error
        // appears when the caller's value and confirmValue differ and the password is not blank;
        // an empty string means no error.
        compactTextField(
            value = confirmPasswordText.value,
            placeholder = confirmLabel,
            onValueChange = {
                confirmPasswordText.value = it
                onConfirmValueChange(it)
            },
            selectionColor = colorResource(id = R.color.cursor_color_blue),
            onFocusChanged = { focusState ->
                onFocusChanged?.invoke(focusState.hasFocus)
            },
            trailingContent = {
                PasswordVisibilityIcon(
                    confirmPasswordVisibility.value,
                    { visible -> confirmPasswordVisibility.value = visible }
                )
            },
            leadingContent = {},
            visualTransformation = if (confirmPasswordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
            errorText = if(value.text != confirmValue.text && value.text.isNotBlank()) stringResource(id = R.string.auth_password_not_match_error) else ""
        )
    }
}

/**
 * Sets the four flags in place from the text, then forwards the same TextFieldValue to
 * onValueChange. Both the initial effect and every edit in the first field call it.
 */
fun updatePasswordRules(
    onValueChange: (TextFieldValue) -> Unit,
    isValidLength: MutableState<Boolean>,
    containsUppercase: MutableState<Boolean>,
    containsLowercase: MutableState<Boolean>,
    containsDigit: MutableState<Boolean>,
    values: TextFieldValue
) {
    // Counts characters, so "Abc12345" (8 characters) passes and "Abc1234" (7) fails.
    isValidLength.value = values.text.length >= 8
    // Uses Char.isUpperCase, so uppercase letters outside ASCII also satisfy the rule.
    containsUppercase.value = values.text.any { it.isUpperCase() } && values.text.isNotBlank()
    containsLowercase.value = values.text.any { it.isLowerCase() } && values.text.isNotBlank()
    // Char.isDigit accepts any Unicode decimal digit, not only 0–9.
    containsDigit.value = values.text.any { it.isDigit() } && values.text.isNotBlank()
    // Forwarding last means the flags are current when the caller recomposes with this value and
    // the validity effect re-runs.
    onValueChange(values)
}
