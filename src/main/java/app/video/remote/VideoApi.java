/*
 * Retrofit interface for per-video calls. Each method POSTs a JSON request object with the
 * caller's Authorization header to its path. Each is a Kotlin suspend function, so the
 * Continuation is the last parameter and the Object result is either the parsed typed response or
 * the suspension marker. Every request and response pair has its own types, except
 * getVideosByCategory, which reuses ChannelGetVideosResponse. checkPlayingSession pairs with the
 * CheckPlayingSession request and response classes in this package.
 */
package app.video.remote;

import app.channel.ChannelGetVideosResponse;
import kotlin.coroutines.Continuation;
import app.playlist.IncreaseVideoViewCountResponse;
import app.playlist.VideoGetByIdsResponse;
import app.playlist.VideoGetDetailsResponse;
import app.playlist.VideoGetUrlResponse;
import app.playlist.VideoLikeResponse;
import app.playlist.VideoPutWatchHistoryResponse;
import app.request3.GetVideosByCategoryRequest;
import app.video.request.IncreaseVideoViewCountRequest;
import app.video.request.VideoGetByIdsRequest;
import app.video.request.VideoGetDetailsRequest;
import app.video.request.VideoGetUrlRequest;
import app.video.request.VideoLikeRequest;
import app.video.request.VideoPutWatchHistoryRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VideoApi
{

	//Just for videos in one category
	@Headers("Content-Type: application/json")
	@POST("get-videos-by-category")
	Object getVideosByCategory(@Header("Authorization") String authorization, @Body GetVideosByCategoryRequest getVideosByCategoryRequest,
			Continuation<? super ChannelGetVideosResponse> continuation);

	/**
	 * Sends an IncreaseVideoViewCountRequest to the short set-vvc path and returns an
	 * IncreaseVideoViewCountResponse.
	 */
	@Headers("Content-Type: application/json")
	@POST("set-vvc")
	Object setVvc(@Header("Authorization") String authorization, @Body IncreaseVideoViewCountRequest increaseVideoViewCountRequest,
			Continuation<? super IncreaseVideoViewCountResponse> continuation);

	@Headers("Content-Type: application/json")
	@POST("set-like-video")
	Object setLikeVideo(@Header("Authorization") String authorization, @Body VideoLikeRequest videoLikeRequest,
			Continuation<? super VideoLikeResponse> continuation);

	@Headers("Content-Type: application/json")
	@POST("get-video-details")
	Object getVideoDetails(@Header("Authorization") String authorization, @Body VideoGetDetailsRequest videoGetDetailsRequest,
			Continuation<? super VideoGetDetailsResponse> continuation);

	@Headers("Content-Type: application/json")
	@POST("put-watch-history")
	Object putWatchHistory(@Header("Authorization") String authorization, @Body VideoPutWatchHistoryRequest videoPutWatchHistoryRequest,
			Continuation<? super VideoPutWatchHistoryResponse> continuation);

	@Headers("Content-Type: application/json")
	@POST("get-video-url")
	Object getVideoUrl(@Header("Authorization") String authorization, @Body VideoGetUrlRequest videoGetUrlRequest,
			Continuation<? super VideoGetUrlResponse> continuation);

	/**
	 * Posts to the bare session path; the body is a CheckPlayingSessionRequest despite its
	 * parameter name. When the reply carries data, its isOk tells whether the status is "ok" in
	 * any letter case, and component2 gives the session id.
	 */
	@Headers("Content-Type: application/json")
	@POST("session")
	Object checkPlayingSession(@Header("Authorization") String authorization, @Body CheckPlayingSessionRequest videoGetUrlRequest,
			Continuation<? super CheckPlayingSessionResponse> continuation);

	/**
	 * Получить детальную информацию по list видео
	 */
	@Headers("Content-Type: application/json")
	@POST("get-video-by-ids")
	Object getVideoByIds(@Header("Authorization") String authorization,
			  @Body VideoGetByIdsRequest videoGetByIdsRequest,
			  Continuation<? super VideoGetByIdsResponse> continuation);
}
