package app.auth

import androidx.lifecycle.ViewModel

import app.effect.EffectDisposer

import com.garbetor.syc.presentation.auth.AuthViewModel

/**
 * Clears the reference held by the [AuthViewModel] when disposed.
 *
 * @param viewModel the view model whose reference is cleared; must be an [AuthViewModel]
 */
class AuthErrorClearer(@JvmField val viewModel: ViewModel) : EffectDisposer {

    /**
     * Throws ClassCastException if viewModel is not an AuthViewModel; only the webView reference
     * is dropped.
     */
    override fun dispose() {
        (viewModel as AuthViewModel).webView = null
    }
}
