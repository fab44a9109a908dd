/*
 * Renders the sign-in screen as one scrolling column and wires each control to AuthViewModel or to
 * the lambdas the caller passes in. The email and password fields write into the view model on
 * every edit and read back from its state flow, so they show only what the view model holds. Sign
 * in passes the current texts to login. Its spinner and the sign-up button's enabled flag both
 * follow isLoadingVerification. The social buttons, the forgot-password link and the terms line do
 * no work here; each one only calls the lambdas it was given.
 */
package com.garbetor.syc.presentation.auth.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation3.AuthPrivacyPolicyRoute
import app.navigation3.ForgotPasswordRoute
import app.navigation3.Route
import app.navigation3.ServiceTermsRoute
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.views.SYCSocialLoginButton
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.utils.isValidEmail
import dialog.DialogController

/**
 * The sign-in screen: the logo, the Google, Facebook and Apple buttons, the email and password
 * form, the forgot-password and sign-up links and the terms line. Routes inside the auth host
 * (forgot password, terms, policy) go through [onNavigate]; sign-up opens the register steps.
 */
@Composable
fun LoginView(
    modifier: Modifier = Modifier,
    authViewModel: AuthViewModel,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onAppleSignIn: () -> Unit,
    onNavigate: (Route) -> Unit,
    dialogViewController: DialogController,
    onForgotPassword: (() -> Unit)? = null,
    onTermsAccepted: (() -> Unit)? = null,
    onImportDev: () -> Unit = {},
) {
    // Recomposes on each state emission. The fields, the enabled flags and the spinner all read
    // this one snapshot.
    val state by authViewModel.container.stateFlow.collectAsState()
    // Both Sign in and Sign up call clearFocus(true), which forces focus off the text fields
    // before the view model call.
    val focusManager = LocalFocusManager.current

    // verticalScroll keeps the whole form reachable when the screen or the space left by the
    // keyboard is shorter than the column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoginViewComposables.logoContent()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.sign_in_or_create_an_account),
            fontSize = 15.sp,
            color = LocalSYColors.current.secondaryText
        )
        Spacer(modifier = Modifier.height(32.dp))

        // The provider name is passed as a format argument to the string resource, e.g. "Google"
        // for this button.
        SYCSocialLoginButton(
            text = stringResource(id = R.string.welcome_continue_with_google, "Google"),
            backgroundColor = MaterialTheme.colors.background,
            contentColor = Color.Black,
            icon = LoginViewComposables.googleContent,
            signIn = onGoogleSignIn
        )
        Spacer(modifier = Modifier.height(12.dp))
        SYCSocialLoginButton(
            text = stringResource(id = R.string.welcome_continue_with_facebook, "Facebook"),
            backgroundColor = MaterialTheme.colors.background,
            contentColor = Color.Black,
            icon = LoginViewComposables.facebookContent,
            signIn = onFacebookSignIn
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Apple's button is inverted, with a black background and white content, unlike the two
        // above.
        SYCSocialLoginButton(
            text = stringResource(id = R.string.welcome_continue_with_apple, "Apple"),
            backgroundColor = Color.Black,
            contentColor = Color.White,
            icon = LoginViewComposables.appleContent,
            signIn = onAppleSignIn
        )

        Spacer(modifier = Modifier.height(24.dp))
        Separator(
            text = stringResource(id = R.string.or),
            color = LocalSYColors.current.secondaryText,
            lineColor = LocalSYColors.current.secondaryText
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Each edit goes through setLoginEmail and comes back through state. The label is the
        // resource string lowercased with Kotlin's invariant-locale lowercase().
        SYCTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.loginEmail,
            onValueChange = { authViewModel.setLoginEmail(it) },
            label = stringResource(id = R.string.auth_email).lowercase(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            cursorColor = colorResource(id = R.color.cursor_color_blue),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // PasswordVisualTransformation masks the characters only on screen. The state keeps the
        // plain text, and that plain text is what login receives.
        SYCTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.loginPassword,
            onValueChange = { authViewModel.setLoginPassword(it) },
            label = stringResource(id = R.string.auth_password).lowercase(),
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            cursorColor = colorResource(id = R.color.cursor_color_blue),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Enabled only when isValidEmail accepts the email text and the password is non-empty. For
        // example, a filled password with an empty email keeps the button disabled. The click
        // reads the texts from the latest state snapshot.
        SYCTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.sign_in),
            onClick = {
                focusManager.clearFocus(true)
                authViewModel.login(state.loginEmail.text, state.loginPassword.text)
            },
            enabled = state.loginEmail.text.isValidEmail() && state.loginPassword.text.isNotEmpty(),
            textColor = LocalSYColors.current.buttonBackground,
            borderColor = LocalSYColors.current.buttonBackground,
            loading = state.isLoadingVerification
        )
        Spacer(modifier = Modifier.height(12.dp))
        // toggleRegisterProcess(true) switches to the register steps. The button is disabled while
        // isLoadingVerification is true, so sign-up cannot start during a running sign-in.
        SYCTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.auth_sign_up),
            onClick = {
                focusManager.clearFocus(true)
                authViewModel.toggleRegisterProcess(true)
            },
            enabled = !state.isLoadingVerification,
            textColor = LocalSYColors.current.buttonBackground,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Navigates first and then runs the optional callback. Always enabled, even while a
        // sign-in is loading.
        SYCTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.auth_reset_password),
            onClick = {
                onNavigate(ForgotPasswordRoute.INSTANCE)
                onForgotPassword?.invoke()
            },
            enabled = true,
            textColor = LocalSYColors.current.secondaryText,
            borderColor = Color.Transparent,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The link texts are localized. The hrefs are the fixed anchors that TosText matches to
        // choose which callback to run.
        val termsOfUse = stringResource(R.string.auth_term_of_use)
        val privacyPolicy = stringResource(R.string.auth_privacy_policy)
        // A tap on the terms link navigates to ServiceTermsRoute and then calls onTermsAccepted.
        // The privacy link only navigates.
        TosText(
            text = "<a href=\"$TERMS_OF_USE_ANCHOR\">$termsOfUse</a> · <a href=\"$PRIVACY_POLICY_ANCHOR\">$privacyPolicy</a>",
            onNavigateToServiceTerms = {
                onNavigate(ServiceTermsRoute.INSTANCE)
                onTermsAccepted?.invoke()
            },
            onNavigateToPrivacyPolicy = { onNavigate(AuthPrivacyPolicyRoute.INSTANCE) }
        )
    }
}
