package app.video.remote;

import app.channel.ChannelGetVideosResponse;
import app.coroutine.Continuation;
import app.request3.RelatedVideosRequest;

import markers.Body;
import markers.Header;
import markers.Headers;
import markers.Post;

public interface RelatedVideosApi
{

    /**
     * Needs the Authorization header and returns the same response type as
     * VideoApi.getVideosByCategory.
     */
    @Headers("Content-Type: application/json")
    @Post("get-all-related-videos")
    Object getRelatedVideos(@Header("Authorization") String authorization, @Body RelatedVideosRequest relatedVideosRequest,
			Continuation<? super ChannelGetVideosResponse> continuation);
}
