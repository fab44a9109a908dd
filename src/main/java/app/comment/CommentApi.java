/*
 * Retrofit interface for comment operations. Each is a JSON POST with a per-call Authorization
 * header and a request body object, run as a Kotlin suspend function that yields the matching
 * response model.
 */
package app.comment;

import app.comment.request.AddCommentRequestBody;
import app.comment.request.DeleteCommentRequestBody;
import app.comment.request.LikeCommentRequestBody;
import app.comment.request.VideoCommentsRequestBody;

import app.comment.response.AddCommentResponse;
import app.comment.response.DeleteCommentResponse;
import app.comment.response.GetCommentsResponse;
import app.comment.response.SetLikeCommentResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CommentApi {

    /**
     * Returns an AddCommentResponse to the coroutine caller; the raw Object return type comes from
     * the suspend signature.
     */
    @Headers({"Content-Type: application/json"})
    @POST("add-comment")
    Object addComment(@Header("Authorization") String authorization, @Body AddCommentRequestBody addCommentRequestBody, Continuation<? super AddCommentResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("set-like-comment")
    Object setLikeComment(@Header("Authorization") String authorization, @Body LikeCommentRequestBody likeCommentRequestBody, Continuation<? super SetLikeCommentResponse> continuation);

    /**
     * Both comment listing endpoints take the same VideoCommentsRequestBody and return
     * GetCommentsResponse, so one request object can be sent to either; they differ only in path,
     * by parent id or by video id.
     */
    @Headers({"Content-Type: application/json"})
    @POST("get-comments-by-parent-id")
    Object getCommentsByParentId(@Header("Authorization") String authorization, @Body VideoCommentsRequestBody videoCommentsRequestBody, Continuation<? super GetCommentsResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("get-comments-by-video-id")
    Object getCommentsByVideoId(@Header("Authorization") String authorization, @Body VideoCommentsRequestBody videoCommentsRequestBody, Continuation<? super GetCommentsResponse> continuation);

    /**
     * Deletion uses POST with a body, not an HTTP DELETE.
     */
    @Headers({"Content-Type: application/json"})
    @POST("del-comment")
    Object deleteComment(@Header("Authorization") String authorization, @Body DeleteCommentRequestBody deleteCommentRequestBody, Continuation<? super DeleteCommentResponse> continuation);
}
