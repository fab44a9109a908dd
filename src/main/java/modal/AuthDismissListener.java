/*
 * Disposable-effect result that, when Compose disposes it, sets the held view model's completion
 * callback to null.
 */
package modal;

import com.garbetor.syc.presentation.auth.AuthViewModel;

import androidx.compose.runtime.DisposableEffectResult;

public final class AuthDismissListener implements DisposableEffectResult {

    public final AuthViewModel viewModel;

    public AuthDismissListener(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void dispose() {
        this.viewModel.setOnComplete(null);
    }
}
