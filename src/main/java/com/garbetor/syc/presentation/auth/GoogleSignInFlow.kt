package com.garbetor.syc.presentation.auth

import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import app.format.AppLogger
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

suspend fun SimpleSyntax<*, *>.googleSignInFlow(result: ActivityResult, model: AuthViewModel) {
    val intent = result.data
    // A missing intent or a missing account gives Status.RESULT_INTERNAL_ERROR with no account. Whenever an account is
    // present, it is paired with Status.RESULT_SUCCESS, whatever status was returned.
    val data: GoogleSignInResult = if(intent == null) {
        GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
    } else {
        val st = intent.getParcelableExtra<Status>("googleSignInStatus")
        val ac = intent.getParcelableExtra<GoogleSignInAccount?>("googleSignInAccount")

        if (ac != null) {
            GoogleSignInResult(ac, Status.RESULT_SUCCESS)
        } else {
            GoogleSignInResult(null, st ?: Status.RESULT_INTERNAL_ERROR)
        }
    }

    val acct = data.signInAccount
    // Success needs both data.status.isSuccess and a non-null account. Otherwise the task carries an
    // exception built from the status.
    val signedInTask = if (data.status.isSuccess && (acct != null)) {
        Tasks.forResult(acct)
    } else {
        val apiException = ApiExceptionUtil.fromStatus(data.status)
        Tasks.forException<GoogleSignInAccount>(apiException)
    }

    // Handle the Task<GoogleSignInAccount> result
    val account = try {
        signedInTask.getResult(ApiException::class.java)
    } catch (e: ApiException) {
        AppLogger.logError("AuthViewModel", "handleGoogleSignInResult: EXCEPTION: $e", null)
        null
    }

    // On failure, nothing follows the error log. A null it.idToken is sent as an empty string.
    account?.let {
        model.loginWithThirdPartyToken(it.idToken ?: "", 2, it.displayName)
    }
}
