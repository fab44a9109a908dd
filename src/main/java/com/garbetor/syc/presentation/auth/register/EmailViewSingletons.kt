/*
 * Supplies the email step of registration as a composable lambda. It takes next, previous and
 * sign-in-instead callbacks plus a view model, which it casts to AuthViewModel. It collects the
 * view model's state and keeps a local copy of the email, seeded from state.email when first
 * composed, then hands both to EmailViewContent. Each edit is trimmed and written to both the
 * local copy and the view model. Next runs a transport check before vm.checkEmail().
 * Sign-in-instead copies the email into the login field, leaves the register flow and then calls
 * the caller's callback.
 */
package com.garbetor.syc.presentation.auth.register

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.auth.state

object EmailViewSingletons {
    val emailViewContent: @Composable (
        onNext: () -> Unit, 
        onPrevious: () -> Unit, 
        onSignInInstead: () -> Unit, 
        viewModel: ViewModel
    ) -> Unit = { onNext, _, onSignInInstead, viewModel ->
        val context = LocalContext.current
        val vm = viewModel as AuthViewModel
        val state by vm.state.collectAsState()
        
        var emailState by remember { mutableStateOf(state.email) }
        val inputState = emailState
        val errorMessageResId = state.errorMessageResId
        val showSignInInsteadCta = state.showEmailViewSignInBtn
        val isLoadingVerification = state.isLoadingVerification

        EmailViewContent(
            emailTextFieldState = inputState,
            onEmailChange = { value ->
                emailState = value.trim()
                vm.setEmail(value.trim())
            },
            onEmailNext = {
                // Only check the email when a Wi-Fi, cellular or VPN transport is available
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val isConnected = connectivityManager?.let {
                    // If the capabilities come back null, each safe call yields null and null ==
                    // true is false, so isConnected is false and no check runs. If the
                    // connectivity service itself is missing, the elvis below treats the device as
                    // connected.
                    val nw = it.activeNetwork
                    val actNw = it.getNetworkCapabilities(nw)
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                } ?: true

                if (isConnected) {
                    // When no listed transport is present, pressing Next does nothing at all here.
                    vm.checkEmail()
                }
            },
            showSignInInsteadCta = showSignInInsteadCta,
            errorMessageResId = errorMessageResId,
            onSignInInsteadClick = { email ->
                vm.setLoginEmail(TextFieldValue(email, selection = TextRange(email.length)))
                vm.toggleRegisterProcess(false)
                onSignInInstead()
            },
            isLoadingVerification = isLoadingVerification
        )
    }
}
