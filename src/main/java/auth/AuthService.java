/*
 * Declares the Retrofit endpoints for authentication: salt lookup and sign-in, sign-up with a name
 * check and code verification, password reset, and third-party login. Each method posts one
 * request object as a JSON body to a path relative to the Retrofit base URL. The trailing
 * Continuation and the Object return are how a Kotlin suspend function appears from Java, so
 * callers await the typed response from a coroutine. Some paths are shared, so one server route is
 * reached with different body and response types.
 */
package auth;

import app.api.dto.GetUserIdResponse;
import app.api.dto.SignUpVerifyCodeResponse;
import app.api.dto.SignupCheckNameResponse;
import app.api.dto.SignupResponse;
import auth2.ForgetPasswordRequest;
import auth3.AutoLoginWithCredentialRequestBody;
import auth3.GetSaltRequestBody;
import auth3.LoginWithCredentialRequestBody;
import auth3.LoginWithThirdPartyRequestBody;
import app.api.response.ForgetPasswordResponse;
import kotlin.coroutines.Continuation;
import login.CredentialLoginResponse;
import login.LoginResponse;
import login.ThirdPartyLoginResponse;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import signuprequest.CheckSignupNameRequestBody;
import signuprequest.SignUpRequestBody;
import signuprequest.VerifyCodeRequestBody;
import signuprequest.GetUserIdRequestBody;

public interface AuthService {
    /**
     * Posts to the same path as autoLoginWithCredential, but with a salt request body and a
     * LoginResponse result.
     */
    @POST("signin-r1")
    @Headers("Content-Type: application/json")

    Object getSalt(@Body GetSaltRequestBody getSaltRequestBody, Continuation<? super LoginResponse> continuation);

    /**
     * Shares its path with signInWithSalt; the two differ only in the body type and in the type
     * the reply is parsed into.
     */
    @POST("signinpw-r1")
    @Headers("Content-Type: application/json")

    Object signInWithPassword(@Body LoginWithCredentialRequestBody loginWithCredentialRequestBody, Continuation<? super CredentialLoginResponse> continuation);

    @POST("signinpw-r1")
    @Headers("Content-Type: application/json")

    Object signInWithSalt(@Body AutoLoginWithCredentialRequestBody autoLoginWithCredentialRequestBody, Continuation<? super LoginResponse> continuation);

    @POST("signin-r1")
    @Headers("Content-Type: application/json")

    Object autoLoginWithCredential(@Body LoginWithCredentialRequestBody loginWithCredentialRequestBody, Continuation<? super CredentialLoginResponse> continuation);

    @POST("signupcheckname")
    @Headers("Content-Type: application/json")

    Object checkSignupName(@Body CheckSignupNameRequestBody signupCheckNameRequest, Continuation<? super SignupCheckNameResponse> continuation);

    @POST("signup-r1")
    @Headers("Content-Type: application/json")

    Object signUp(@Body SignUpRequestBody signupRequest, Continuation<? super SignupResponse> continuation);

    @POST("signupverifycode")
    @Headers("Content-Type: application/json")
    Object signUpVerifyCode(@Body VerifyCodeRequestBody signupVerifyCodeRequest, Continuation<? super SignUpVerifyCodeResponse> continuation);

    @POST("forgetpassword-r1")
    @Headers("Content-Type: application/json")

    Object forgetPassword(@Body ForgetPasswordRequest forgetPasswordRequest, Continuation<? super ForgetPasswordResponse> continuation);

    /**
     * Same path as getUserIdByThirdParty; the method called decides whether the reply is read as
     * ThirdPartyLoginResponse or GetUserIdResponse.
     */
    @POST("thirdpartylogin-r1")
    @Headers("Content-Type: application/json")

    Object loginWithThirdParty(@Body LoginWithThirdPartyRequestBody loginWithThirdPartyRequestBody, Continuation<? super ThirdPartyLoginResponse> continuation);

    @POST("thirdpartylogin-r1")
    @Headers("Content-Type: application/json")

    Object getUserIdByThirdParty(@Body GetUserIdRequestBody thirdPartyLoginRequest, Continuation<? super GetUserIdResponse> continuation);
}
