/*
 * Retrofit suspend call that posts a RelatedVideosRequest with the caller's Authorization header
 * to get-all-related-videos. It parses the reply as ChannelGetVideosResponse, the same type
 * VideoApi.getVideosByCategory returns.
 */
package app.video.remote;

import app.channel.ChannelGetVideosResponse;
import kotlin.coroutines.Continuation;
import app.request3.RelatedVideosRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RelatedVideosApi
{

    @Headers("Content-Type: application/json")
    @POST("get-all-related-videos")
    Object getRelatedVideos(@Header("Authorization") String authorization, @Body RelatedVideosRequest relatedVideosRequest,
			Continuation<? super ChannelGetVideosResponse> continuation);
}
