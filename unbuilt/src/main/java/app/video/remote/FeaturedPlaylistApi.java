package app.video.remote;

import app.coroutine.Continuation;
import app.playlist.GetFeaturedPlaylistDetailResponse;
import app.video.request.GetFeaturedPlaylistDetailRequest;

import markers.Body;
import markers.Headers;
import markers.Post;

public interface FeaturedPlaylistApi
{

    /**
     * Unlike every other call in these APIs, this one sends no Authorization header.
     */
    @Headers("Content-Type: application/json")
    @Post("get-featured-playlist-by-id")
    Object getFeaturedPlaylistById(@Body GetFeaturedPlaylistDetailRequest getFeaturedPlaylistDetailRequest,
			Continuation<? super GetFeaturedPlaylistDetailResponse> continuation);
}
