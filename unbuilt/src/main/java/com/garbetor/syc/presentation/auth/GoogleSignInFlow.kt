package com.garbetor.syc.presentation.auth

import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import app.format.AppLogger
import pc.j_2
import ub.b_2

suspend fun rm.b_2<*, *>.googleSignInFlow(result: ActivityResult, model: AuthViewModel) {
    val intent = result.data
    // A missing intent or a missing account gives Status.q with no account. Whenever an account is
    // present, it is paired with Status.o, whatever status was returned.
    val data: b_2 = if(intent == null) {
        b_2(null, Status.q)
    } else {
        val st = intent.getParcelableExtra<Status>("googleSignInStatus")
        val ac = intent.getParcelableExtra<GoogleSignInAccount?>("googleSignInAccount")

        if (ac != null) {
            b_2(ac, Status.o)
        } else {
            b_2(null, st ?: Status.q)
        }
    }

    val acct = data.k
    // Success needs both data.j.e() and a non-null account. Otherwise the task carries an
    // exception built from the status.
    val signedInTask = if (data.j.e() && (acct != null)) {
        j_2<GoogleSignInAccount>().also { it.d(acct) }
    } else {
        val apiException = af.a_2.d(data.j)
        j_2<GoogleSignInAccount>().also { it.c(apiException) }
    }

    // Handle the Task<GoogleSignInAccount> result
    val account = try {
        signedInTask.a(ApiException::class.java)
    } catch (e: ApiException) {
        AppLogger.logError("AuthViewModel", "handleGoogleSignInResult: EXCEPTION: $e", null)
        null
    }

    // On failure, nothing follows the error log. A null it.l is sent as an empty string.
    account?.let {
        model.loginWithThirdPartyToken(it.l ?: "", 2, it.n)
    }
}
