/*
 * Renders the sign-in screen for a returning user. WelcomeBackView uses the provider string to
 * show either an email and password form (LoginForm) or a single social sign-in button
 * (ProviderLogin), inside a scaffold whose top-bar icon pops the back stack. LoginForm holds no
 * field text of its own: it seeds AuthViewModel with the passed email once, then reads loginEmail,
 * loginPassword and isLoading from the view model's loginState flow. It writes each keystroke back
 * through setLoginEmail and setLoginPassword. ProviderLogin maps the provider name to an icon, a
 * label and one of the three sign-in callbacks passed down from the caller.
 */
package com.garbetor.syc.presentation.auth.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garbetor.syc.R
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.isLoading
import com.garbetor.syc.presentation.auth.loginState
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.SYCSocialLoginButton
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.utils.customClickable
import com.garbetor.syc.utils.isValidEmail
import app.format.AppLogger as Logger
import app.navigation3.LoginRoute

/**
 * Entry composable for the screen. Only the exact string "Email" as provider selects the password
 * form, and email prefills that form. The three sign-in lambdas go unchanged to ProviderLogin.
 */
@Composable
fun WelcomeBackView(
    navController: NavController,
    authViewModel: AuthViewModel,
    googleSignIn: () -> Unit,
    facebookSignIn: () -> Unit,
    appleSignIn: () -> Unit,
    provider: String,
    email: String
) {
    // Both values are remembered on first composition, so a later change to the provider or email
    // arguments neither switches the branch nor replaces the prefilled text.
    val selectedProvider = remember { mutableStateOf(provider) }
    // Puts the cursor after the last character, so the user keeps typing at the end of the
    // prefilled address. For example, an 11-character email gives TextRange(11).
    val emailFieldValue = remember { mutableStateOf(TextFieldValue(email, TextRange(email.length))) }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        Scaffold(
            modifier = Modifier.padding(all = 16.dp),
            topBar = {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val backQueue = navController.backQueue
                    // The entry below the current one decides between a close and a back icon
                    if (backQueue[backQueue.size - 2].destination.route != LoginRoute.INSTANCE.route) {
                        // Shown when the previous entry has any route other than LoginRoute. Both
                        // branches pop the same single entry; only the icon differs.
                        Image(
                            painter = painterResource(R.drawable.icon_xmark),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterStart)
                                .customClickable { navController.popBackStack() }
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.icon_back),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterStart)
                                .customClickable { navController.popBackStack() }
                        )
                    }
                }
            },
            content = { paddingValues ->
                Logger.log("Recomposition", "WelcomeBackView $paddingValues")
                if (selectedProvider.value == "Email") {
                    // remember keeps the first value, so LoginForm's LaunchedEffect always seeds
                    // the view model with the email the screen opened with.
                    val initialEmail = remember { emailFieldValue.value }
                    LoginForm(authViewModel, initialEmail)
                } else {
                    // Captured once for the same reason, so the label and callback stay tied to
                    // the provider the screen started with.
                    val currentProvider = remember { selectedProvider.value }
                    ProviderLogin(currentProvider, googleSignIn, facebookSignIn, appleSignIn)
                }
            }
        )
    }
}

/**
 * Email and password form whose field values live in AuthViewModel.loginState. emailValue is only
 * the starting email and is pushed into the view model once.
 */
@Composable
fun LoginForm(authViewModel: AuthViewModel, emailValue: TextFieldValue) {
    // UI-only toggle for masking. The password text itself is never held here.
    var passwordVisible by remember { mutableStateOf(value = false) }
    // The value is read on each recomposition, so every loginState emission redraws both fields
    // and the sign-in button.
    val loginState = authViewModel.loginState.collectAsState().value
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so it runs once each time the form enters composition. Later recompositions
    // do not overwrite what the user has typed since.
    LaunchedEffect(Unit) {
        authViewModel.setLoginEmail(emailValue)
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.welcome_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalSYFonts.current.primary
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.welcome_desc_email),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalSYColors.current.secondaryText,
                fontSize = 15.sp,
                fontFamily = LocalSYFonts.current.secondary,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            Column {
                // Shows loginState.loginEmail and sends each edit to setLoginEmail. The field only
                // echoes the view model, so typed text appears once that state updates.
                SYCTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = loginState.loginEmail,
                    onValueChange = { newInput ->
                        authViewModel.setLoginEmail(newInput)
                    },
                    label = stringResource(id = R.string.auth_email).lowercase(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    cursorColor = colorResource(id = R.color.cursor_color_blue),
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Masked by PasswordVisualTransformation while passwordVisible is false. The
                // trailing icon follows the same flag: icon_unseen while masked and icon_eye while
                // shown.
                SYCTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = loginState.loginPassword,
                    onValueChange = { newInput ->
                        authViewModel.setLoginPassword(newInput)
                    },
                    label = stringResource(R.string.auth_password).lowercase(),
                    visualTransformation =
                    if (!passwordVisible) PasswordVisualTransformation()
                    else VisualTransformation.None,
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            Icon(
                                painter = painterResource(
                                    id = if (!passwordVisible) R.drawable.icon_unseen
                                    else R.drawable.icon_eye
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colors.onSurface
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    cursorColor = colorResource(id = R.color.cursor_color_blue),
                )

                Spacer(modifier = Modifier.height(32.dp))
                // On click, clears focus so the keyboard closes, then calls login with the current
                // text of both fields. The button is enabled only when the email passes
                // isValidEmail and the password is non-empty; a valid email with a one-character
                // password is enough. Its spinner follows loginState.isLoading.
                SYCTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.sign_in),
                    onClick = {
                        focusManager.clearFocus(true)
                        authViewModel.login(
                            loginState.loginEmail.text,
                            loginState.loginPassword.text
                        )
                    },
                    enabled = loginState.loginEmail.text.isValidEmail() && loginState.loginPassword.text.isNotEmpty(),
                    isPrimary = true,
                    backgroundColor = LocalSYColors.current.buttonBackground,
                    textColor = Color.White,
                    isLoading = loginState.isLoading
                )
                Spacer(modifier = Modifier.height(512.dp))
            }
        }
    }
}

/**
 * Shows the welcome title, a description with the provider name formatted into
 * welcome_desc_provider, and one social sign-in button for that provider.
 */
@Composable
fun ProviderLogin(
    provider: String,
    onGoogleSignIn : () -> Unit,
    onFacebookSignIn: () -> Unit,
    onAppleSignIn: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.welcome_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalSYFonts.current.primary
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.welcome_desc_provider, provider),
                color = LocalSYColors.current.secondaryText,
                fontSize = 15.sp,
                fontFamily = LocalSYFonts.current.secondary
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Matches "Apple" and "Facebook" exactly. Any other string, including "Google" or an
            // unknown name, gets the Google icon, label and callback.
            val (iconResId, buttonTextId, onClick) = when (provider) {
                "Apple" -> Triple(
                    R.drawable.icon_apple,
                    R.string.welcome_continue_with_apple,
                    onAppleSignIn
                )
                "Facebook" -> Triple(
                    R.drawable.icon_facebook_alt,
                    R.string.welcome_continue_with_facebook,
                    onFacebookSignIn
                )
                else -> Triple(
                    R.drawable.icon_google_1,
                    R.string.welcome_continue_with_google,
                    onGoogleSignIn
                )
            }

            // provider is also passed as a format argument to the chosen label string. The
            // callback picked above runs on click.
            SYCSocialLoginButton(
                text = stringResource(id = buttonTextId , provider),
                backgroundColor = MaterialTheme.colors.background,
                contentColor = Color.Black,
                onClick = onClick,
                icon = {
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = "Social Network Image",
                        modifier = Modifier.size(20.dp)
                    )
                }
            )
        }
    }
}
