/*
 * Loader callbacks that keep a SignInHubActivity in a final field. onCreateLoader returns null,
 * and the load-finished and reset callbacks have empty bodies.
 */
package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubCallback implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.activity = signInHubActivity;
    }

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader loader) {
    }
}
