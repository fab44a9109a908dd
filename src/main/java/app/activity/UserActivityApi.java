/*
 * Retrofit interface for the user activity endpoints, written as Kotlin suspend functions: each
 * takes the Authorization header value per call and resolves to a response model through the
 * trailing Continuation.
 */
package app.activity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserActivityApi {

    @GET("get-user-activities")
    @Headers({"Content-Type: application/json"})
    Object getUserActivities(@Header("Authorization") String authorization, Continuation<? super UserActivitiesResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("set-user-activity")
    Object setUserActivity(@Header("Authorization") String authorization, @Body SetUserActivityRequest setUserActivityRequest, Continuation<? super StatsResponse> continuation);
}
