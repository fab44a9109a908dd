/*
 * Dispatches authentication side effects from AuthViewModel to caller callbacks, toasts and
 * dialogs. Redirect, sign-in and sign-out events pass their fields to the supplied lambdas. Toast
 * events update the toast controller in a coroutine. Dialog events open a dialog through the
 * dialog controller. Events of any other type are ignored.
 */
package com.garbetor.syc.presentation.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import ph.AuthEvent
import com.garbetor.syc.R
import app.effect.EffectMarker as SideEffect
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import dialog.DialogController
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

@Composable
fun AuthSideEffectsHandler(
    context: Context,
    dialogViewModel: DialogController,
    toastViewModel: ToastViewController,
    authViewModel: AuthViewModel,
    onRedirectToLogin: (exist: String, email: String) -> Unit,
    onSignIn: (String) -> Unit = {},
    onSignOut: (String) -> Unit = {}
) {
    // This scope is tied to the composable's lifetime, so a toast update launched in it is
    // cancelled if the handler leaves composition.
    val snackbarScope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current
    authViewModel.CollectSideEffect { sideEffect ->
        when (sideEffect) {
            is AuthEvent.Dialog2RedirectToOriginalLogin -> {
                onRedirectToLogin(sideEffect.exist, sideEffect.email)
            }

            is AuthEvent.SignOut -> {
                onSignOut(sideEffect.route)
            }

            is AuthEvent.SignIn -> {
                onSignIn(sideEffect.route)
            }

            is AuthEvent.ToastById -> {
                snackbarScope.launch {
                    sideEffect.apply {
                        toastViewModel.setToast(messageResId, message)
                    }
                }
            }

            is AuthEvent.Dialog2 -> {
                sideEffect.apply {
                    // Three verification-code errors clear focus first, so the input loses focus
                    // while the dialog is open.
                    if (contentResId == R.string.err_expired_this_verification_code
                        || contentResId == R.string.err_incorrect_verification_code
                        || contentResId == R.string.err_exceeded_verification_code_sent){
                        // Passing true forces focus to clear even if the focused element is
                        // capturing it.
                        focusManager.clearFocus(true)
                    }

                    dialogViewModel.showDialog(
                        title = titleResId,
                        description = contentResId,
                        status = type,
                        content = content,
                        action = {
                            if (contentResId == R.string.err_expired_this_verification_code
                                || contentResId == R.string.err_incorrect_verification_code
                                || contentResId == R.string.err_exceeded_verification_code_sent
                            ){
                                // This runs when the dialog action fires and gives focus back to
                                // the code field for the same three errors. The safe call skips it
                                // when the view model holds no focus requester.
                                authViewModel.focusRequester?.requestFocus()
                            }
                        }
                    )
                }

            }

            else -> {
            }
        }
    }

    // No-op: side effects are consumed by collectSideEffect above
    suspend fun handleSideEffect(sideEffect: SideEffect) {
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Because observe is keyed on both objects, it runs again only when the view model or
    // lifecycle owner changes, not on every recomposition.
    remember(authViewModel, lifecycleOwner) {
        authViewModel.observe(
            lifecycleOwner = lifecycleOwner,
            sideEffect = null
        )
    }
}
