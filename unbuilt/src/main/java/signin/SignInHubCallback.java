package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Keeps a reference to the hub activity and adds no behaviour of its own.
 */
public final class SignInHubCallback implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.activity = signInHubActivity;
    }
}
