/*
 * Starts a Facebook read-permission login from an ActivityResultRegistryOwner and routes its
 * result to a FacebookSignInCallback built on the model. It first rejects publish permissions,
 * then builds a PKCE LoginClient.Request and logs a start event when a logger exists. Next it
 * registers a static handler for the Login request code and launches FacebookActivity with the
 * request. Only after a successful launch does it install the per-call callback. If the launch
 * fails, the attempt is logged as an error and an exception is thrown, so no callback is
 * installed.
 */
package com.garbetor.syc.presentation.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.facebook.login.LoginLogger
import com.facebook.login.LoginManager
import org.json.JSONException
import org.json.JSONObject
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginConfiguration
import com.facebook.login.PKCEUtil
import java.util.UUID

suspend fun SimpleSyntax<*, *>.facebookSignInFlow(activityResultRegistryOwner: ActivityResultRegistryOwner, model: AuthViewModel) {
    // A new callback manager for each call. It is handed to the delegate below and gets its Login
    // entry at the end of the function.
    val callbackManager = CallbackManagerImpl()
    val loginManager = LoginManager.getInstance()
    val permissions = listOf("public_profile", "email")

    // Any publish or manage permission throws here, before a request is built or anything is
    // logged.
    for (permission in permissions) {
        if (LoginManager.isPublishPermission(permission)) {
            throw FacebookException("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
        }
    }

    val loginConfig = LoginConfiguration(permissions)
    // This is a var because the catch below may lower it to PLAIN.
    var codeChallengeMethod = CodeChallengeMethod.S256
    // If the S256 challenge cannot be produced, the method drops to PLAIN and loginConfig.codeVerifier itself
    // becomes the challenge. The method and the challenge must change together.
    val codeChallenge = try {
        PKCEUtil.generateCodeChallenge(loginConfig.codeVerifier, codeChallengeMethod)
    } catch (e: FacebookException) {
        codeChallengeMethod = CodeChallengeMethod.PLAIN
        loginConfig.codeVerifier
    }

    // Positional arguments must follow the constructor's order. Login settings come from the
    // LoginManager instance, and a fresh random UUID becomes request.authId, which also keys the
    // logging bundle.
    val request = LoginClient.Request(
        loginManager.loginBehavior,
        loginConfig.permissions.toSet(),
        loginManager.defaultAudience,
        loginManager.authType,
        FacebookSdk.getApplicationId(),
        UUID.randomUUID().toString(),
        loginManager.loginTargetApp,
        loginConfig.nonce,
        loginConfig.codeVerifier,
        codeChallenge,
        codeChallengeMethod
    )
    // Marks the request as a re-request whenever an access token is already active. The logging
    // extras report this as isReauthorize.
    request.isRerequest = AccessToken.isCurrentAccessTokenActive()
    request.messengerPageId = null
    request.resetMessengerState = false
    request.isFamilyLogin = false
    request.shouldSkipAccountDeduplication = false

    val signIn = LoginManager.AndroidxActivityResultRegistryOwnerStartActivityDelegate(
        activityResultRegistryOwner,
        callbackManager
    )

    // Log the start of the login attempt
    val activity = signIn.activityContext
    // With no logger, the start event is skipped and the login goes on.
    val logger = LoginManager.LoginLoggerHolder.getLogger(activity)
    if (logger != null) {
        // request.isFamilyLogin is set to false just above, so this always logs "fb_mobile_login_start".
        val eventName = if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
        // A logger that CrashShieldHandler flags as crashing is skipped entirely.
        if (!CrashShieldHandler.isObjectCrashing(logger)) {
            try {
                val bundle = LoginLogger.newAuthorizationLoggingBundle(request.authId)
                try {
                    val extras = JSONObject()
                    extras.put("login_behavior", request.loginBehavior.toString())
                    // This is the same Login request code that is used for the static handler and
                    // for starting the activity.
                    extras.put("request_code", CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
                    extras.put("permissions", TextUtils.join(",", request.permissions))
                    extras.put("default_audience", request.defaultAudience.toString())
                    extras.put("isReauthorize", request.isRerequest)
                    val facebookVersion = logger.facebookVersion
                    if (facebookVersion != null) {
                        extras.put("facebookVersion", facebookVersion)
                    }
                    val targetApp = request.loginTargetApp
                    if (targetApp != null) {
                        extras.put("target_app", targetApp.toString())
                    }
                    bundle.putString("6_extras", extras.toString())
                } catch (e: JSONException) {
                    // Extras are left out of the event
                }
                logger.logger.logEventImplicitly(eventName, bundle)
            } catch (e: Throwable) {
                // Any other logging failure goes to CrashShieldHandler.handleThrowable instead of leaving this block, so the
                // login continues.
                CrashShieldHandler.handleThrowable(e, logger)
            }
        }
    }

    // The static handler forwards results to loginManager.onActivityResult without the app
    // callback.
    val loginOffset = CallbackManagerImpl.RequestCodeOffset.Login
    val requestCode = loginOffset.toRequestCode()
    val staticCallback = CallbackManagerImpl.Callback { resultCode, data -> loginManager.onActivityResult(resultCode, data) }
    // The registration is guarded by a lock on the companion object. An existing handler for this
    // code is kept, so across repeated calls only the first registration stays.
    synchronized(CallbackManagerImpl.Companion) {
        val staticCallbacks = CallbackManagerImpl.staticCallbacks
        if (!staticCallbacks.containsKey(requestCode)) {
            staticCallbacks[requestCode] = staticCallback
        }
    }

    val intent = Intent()
    // FacebookActivity receives the serialized request under the LoginFragment:Request extra, and
    // the login behavior is used as the intent action.
    intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
    intent.action = request.loginBehavior.toString()
    val requestBundle = Bundle()
    requestBundle.putParcelable("request", request)
    intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)

    var started = false
    // If the activity does not resolve, it is never started, and started stays false.
    if (FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
        try {
            signIn.startActivityForResult(intent, loginOffset.toRequestCode())
            started = true
        } catch (e: ActivityNotFoundException) {
            // Reported below
        }
    }
    // Both an unresolved activity and an ActivityNotFoundException end here. The completion is
    // logged as ERROR, and the exception is thrown, so the lines after this block never run.
    if (!started) {
        val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
        loginManager.logCompleteLogin(signIn.activityContext, LoginClient.Result.Code.ERROR, null, exception, false, request)
        throw exception
    }

    LoginManager.getInstance().b()
    val callbackLoginManager = LoginManager.getInstance()
    val callback = FacebookSignInCallback(model)
    // Replaces any earlier Login entry in this callback manager. Results sent through it reach
    // onActivityResult together with the model's FacebookSignInCallback.
    callbackManager.callbacks[CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()] = CallbackManagerImpl.Callback { resultCode, data -> callbackLoginManager.onActivityResult(resultCode, data, callback) }
}
