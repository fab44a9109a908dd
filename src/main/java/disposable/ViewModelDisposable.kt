package disposable

import androidx.compose.runtime.DisposableEffectResult
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel

/**
 * The disposal of the verification-code modal's effect: when the modal leaves composition the
 * code countdown stops and the view model lets go of the modal's focus requester.
 */
class ViewModelDisposable(private val viewModel: ResetPasswordViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopVerificationCountdownTimer()
        viewModel.focusRequester = null
    }
}
