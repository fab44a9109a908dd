/*
 * Retrofit interface with one suspend call that posts a JSON GetFeaturedPlaylistDetailRequest to
 * get-featured-playlist-by-id and returns the parsed GetFeaturedPlaylistDetailResponse. Unlike the
 * other interfaces in this package, it sends no Authorization header.
 */
package app.video.remote;

import kotlin.coroutines.Continuation;
import app.playlist.GetFeaturedPlaylistDetailResponse;
import app.video.request.GetFeaturedPlaylistDetailRequest;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeaturedPlaylistApi
{

    @Headers("Content-Type: application/json")
    @POST("get-featured-playlist-by-id")
    Object getFeaturedPlaylistById(@Body GetFeaturedPlaylistDetailRequest getFeaturedPlaylistDetailRequest,
			Continuation<? super GetFeaturedPlaylistDetailResponse> continuation);
}
