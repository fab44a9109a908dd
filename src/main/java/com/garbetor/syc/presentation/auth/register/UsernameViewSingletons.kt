/*
 * Builds the nickname step of registration: a title, a description, a nickname text field and a
 * Next button, stacked in a padded column. The screen lambda casts the view model to AuthViewModel
 * and reads vm.state twice, once for the nickname and once for the error text. Typing updates a
 * local copy and the view model together. The Done key and the Next button share one path: clear
 * focus, then call vm.postNickname(). Back presses are routed to the view model, and focus is
 * requested on the field each time the lifecycle resumes.
 */
package com.garbetor.syc.presentation.auth.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.state
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.presentation.shared.ext.LifecycleEventListener
import com.garbetor.syc.utils.customClickable

object UsernameViewSingletons {
    /**
     * Leading icon for the nickname field. Its contentDescription is null, so accessibility
     * services treat it as decorative.
     */
    val usernameIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_username),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Casts the view model to AuthViewModel. The text field shows fNickname, which starts from
     * state.nickname on entering composition. The Next button reads the view model's
     * nickname instead; onValueChange keeps the two in step.
     */
    val usernameScreenContent: @Composable (
        onNext: () -> Unit, 
        onPrevious: () -> Unit, 
        onSignIn: () -> Unit, 
        viewModel: ViewModel
    ) -> Unit = { onNext, onPrevious, _, viewModel ->
        val vm = viewModel as AuthViewModel
        val nickname = vm.state.collectAsState().value.nickname
        val state by vm.state.collectAsState()
        val focusRequester = remember { FocusRequester() }
        var fNickname by remember { mutableStateOf(nickname) }

        BackHandler(true) {
            // With the handler enabled, back calls toggleRegisterProcess(false, true). The email
            // step's sign-in path, by contrast, calls it with false alone.
            vm.toggleRegisterProcess(false, true)
        }

        LifecycleEventListener { event ->
            if (event == Lifecycle.Event.ON_RESUME) focusRequester.requestFocus()
        }

        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .customClickable {
                    // A click on the column clears focus from the text field.
                    focusManager.clearFocus()
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title in the title font at 24 sp semibold, coloured plain black rather than taken
            // from LocalSYColors.
            Text(
                text = stringResource(id = R.string.auth_sign_up),
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LocalSYFonts.current.titleFontFamily
            )
            // A Spacer sized only by vertical padding gets 4 dp above plus 4 dp below, which makes
            // an 8 dp gap.
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            // Centred description in the theme's secondary text colour and body font.
            Text(
                text = stringResource(id = R.string.auth_register_nickname_desc),
                color = LocalSYColors.current.secondaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalSYFonts.current.bodyFontFamily,
                textAlign = TextAlign.Center
            )
            // 16 dp on each side gives a 32 dp gap before the field.
            Spacer(modifier = Modifier.padding(vertical = 16.dp))
            // Bound to fNickname rather than to state, so the field shows exactly what was typed.
            // counterText shows the error string when state.errorMessageResId is set and is empty
            // otherwise. The Done IME action runs the same clear-focus and postNickname steps as
            // the button.
            SYCTextField(
                modifier = Modifier.fillMaxWidth(),
                value = fNickname,
                onValueChange = { 
                    fNickname = it
                    vm.setNickname(it)
                },
                focusRequester = focusRequester,
                label = stringResource(id = R.string.auth_register_nickname),
                leadingIcon = usernameIconContent,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                counterText = state.errorMessageResId?.let { stringResource(id = it) } ?: "",
                cursorColor = colorResource(id = R.color.cursor_color_blue),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus(true)
                    vm.postNickname()
                })
            )
            // Another 32 dp gap (16 dp above plus 16 dp below) between the field and the button.
            Spacer(modifier = Modifier.padding(vertical = 16.dp))
            // enabled reads the nickname from vm.state, not fNickname. The button therefore turns
            // on only once setNickname has put non-empty text into the state flow. For example,
            // typing "a" enables it after the state emits that value.
            SYCTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.auth_next),
                enabled = nickname.text.isNotEmpty(),
                isFilled = true,
                backgroundColor = LocalSYColors.current.primary,
                contentColor = Color.White,
                onClick = {
                    focusManager.clearFocus(true)
                    vm.postNickname()
                }
            )
        }
    }
}
