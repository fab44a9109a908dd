package modal;

import com.garbetor.syc.presentation.auth.AuthViewModel;

import i1.p;

public final class AuthDismissListener implements p {

    public final AuthViewModel viewModel;

    public AuthDismissListener(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {
        // Dismissal drops the view model's completion callback.
        this.viewModel.onComplete = null;
    }
}
