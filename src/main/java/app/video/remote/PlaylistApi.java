/*
 * Retrofit interface for playlist calls. Each call POSTs a JSON request object to its own path,
 * together with the caller's Authorization header. Each is a Kotlin suspend function, so the
 * Continuation comes last and the Object return is either the parsed response or the coroutine
 * suspension marker. Adding and listing playlists have their own response types. Adding or
 * deleting a video, deleting a playlist and setting a playlist all share DefaultPlaylistResponse.
 */
package app.video.remote;

import kotlin.coroutines.Continuation;
import app.playlist.AddPlaylistResponse;
import app.playlist.DefaultPlaylistResponse;
import app.playlist.GetPlaylistDetailResponse;
import app.playlist.GetPlaylistListResponse;
import app.video.request.AddPlayListRequest;
import app.video.request.AddVideoToPlaylistRequest;
import app.video.request.DeletePlaylistRequest;
import app.video.request.DeleteVideoFromPlaylistRequest;
import app.video.request.GetPlaylistDetailRequest;
import app.video.request.GetPlaylistListRequest;
import app.video.request.SetPlaylistRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PlaylistApi
{

    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix must already be part
     * of the string.
     */
    @Headers("Content-Type: application/json")
    @POST("add-playlist")
    Object addPlaylist(@Header("Authorization") String authorization, @Body AddPlayListRequest addPlayListRequest, Continuation<? super AddPlaylistResponse> continuation);

    //Get user playlist
    @Headers("Content-Type: application/json")
    @POST("get-playlist-list")
    Object getPlaylistList(@Header("Authorization") String authorization, @Body GetPlaylistListRequest getPlaylistListRequest,
			Continuation<? super GetPlaylistListResponse> continuation);

    //Add video to playlist
    @Headers("Content-Type: application/json")
    @POST("add-video-to-playlist")
    Object addVideoToPlaylist(@Header("Authorization") String authorization, @Body AddVideoToPlaylistRequest addPlayListRequest,
			Continuation<? super DefaultPlaylistResponse> continuation);

    /**
     * Answers with the same DefaultPlaylistResponse shape as the other write calls, so callers can
     * handle them alike.
     */
    @Headers("Content-Type: application/json")
    @POST("del-playlist")
    Object deletePlaylist(@Header("Authorization") String authorization, @Body DeletePlaylistRequest deletePlaylistRequest,
			Continuation<? super DefaultPlaylistResponse> continuation);

    @Headers("Content-Type: application/json")
    @POST("set-playlist")
    Object setPlaylist(@Header("Authorization") String authorization, @Body SetPlaylistRequest setPlaylistRequest,
			Continuation<? super DefaultPlaylistResponse> continuation);

    /**
     * Answers with its own GetPlaylistDetailResponse rather than the shared default response.
     */
    @Headers("Content-Type: application/json")
    @POST("get-playlist-detail")
    Object getPlaylistDetail(@Header("Authorization") String authorization,
                                   @Body GetPlaylistDetailRequest getPlaylistDetailRequest,
			Continuation<? super GetPlaylistDetailResponse> continuation);

    /**
     * The body sent is a DeleteVideoFromPlaylistRequest even though the parameter is named
     * getPlaylistDetailRequest; only the type decides what is serialized.
     */
    @Headers("Content-Type: application/json")
    @POST("del-video-from-playlist")
    Object deleteVideoFromPlaylist(@Header("Authorization") String authorization,
									 @Body DeleteVideoFromPlaylistRequest getPlaylistDetailRequest, Continuation<? super DefaultPlaylistResponse> continuation);

}
