/*
 * Forwards comment calls and constructors under Kotlin names. Each CommentApi extension passes its
 * token and body unchanged to the API method of the same name, each factory passes its arguments
 * in order to the Java constructor, and the DTO getters read componentN. VideoCommentsRequestBody
 * sets one default-mask bit for each null argument. CommentDto.copy passes a mask with only the
 * likedByMe bit cleared, so that field alone comes from the argument.
 */
package com.garbetor.syc.data.repositories

import app.comment.CommentApi
import app.comment.request.AddCommentRequestBody
import app.comment.request.DeleteCommentRequestBody
import app.comment.request.LikeCommentRequestBody
import app.comment.request.VideoCommentsRequestBody
import app.comment.response.AddCommentResponse
import app.comment.response.DeleteCommentResponse
import app.comment.response.GetCommentsResponse
import app.comment.response.SetLikeCommentResponse
import app.comment2.CommentDto
import app.comment2.CommentsResultDto

// CommentApi and the comment request bodies are Java; these give CommentsRepository the named
// arguments it calls them with.

suspend fun CommentApi.getCommentsByVideoId(token: String, body: VideoCommentsRequestBody): GetCommentsResponse =
    getCommentsByVideoId(token, body)

/**
 * Takes the same body type as getCommentsByVideoId; VideoCommentsRequestBody accepts both a
 * videoId and a parentId.
 */
suspend fun CommentApi.getCommentsByParentId(token: String, body: VideoCommentsRequestBody): GetCommentsResponse =
    getCommentsByParentId(token, body)

suspend fun CommentApi.addComment(token: String, body: AddCommentRequestBody): AddCommentResponse =
    addComment(token, body)

suspend fun CommentApi.setLikeComment(token: String, body: LikeCommentRequestBody): SetLikeCommentResponse =
    setLikeComment(token, body)

suspend fun CommentApi.deleteComment(token: String, body: DeleteCommentRequestBody): DeleteCommentResponse =
    deleteComment(token, body)

/** A part not given takes the body's default: startKey null, 10 a page, by "date", lan "en-US". */
fun VideoCommentsRequestBody(
    startKey: String? = null,
    pageSize: Int? = null,
    sortBy: String? = null,
    videoId: String? = null,
    parentId: String? = null,
    lan: String? = null,
): VideoCommentsRequestBody = VideoCommentsRequestBody(
    startKey, pageSize ?: 0, sortBy, videoId, parentId, lan,
    (if (startKey == null) 0x1 else 0) or (if (pageSize == null) 0x2 else 0) or (if (sortBy == null) 0x4 else 0) or
        (if (videoId == null) 0x8 else 0) or (if (parentId == null) 0x10 else 0) or (if (lan == null) 0x20 else 0)
)

/**
 * All five parts are required and non-null; unlike VideoCommentsRequestBody there is no default
 * mask.
 */
fun AddCommentRequestBody(content: String, parentCommentId: String, videoId: String, replyUserId: String, lan: String) =
    AddCommentRequestBody(content, parentCommentId, videoId, replyUserId, lan)

/**
 * isLike is passed as given, so one body type serves both true and false.
 */
fun LikeCommentRequestBody(commentId: String, isLike: Boolean) = LikeCommentRequestBody(commentId, isLike)

fun DeleteCommentRequestBody(commentId: String) = DeleteCommentRequestBody(commentId)

/**
 * list and startKey may be null; total is a plain Int.
 */
fun CommentsResultDto(total: Int, list: List<CommentDto>?, startKey: String?) = CommentsResultDto(total, list, startKey)

/** The comment with likedByMe replaced; every other field is kept. */
fun CommentDto.copy(likedByMe: Boolean): CommentDto = CommentDto.`copy$default`(
    this, null, null, null, 0L, null, null, 0, false, false, 0, likedByMe, null, null, 0x1FFF and 0x400.inv()
)

// The comment DTOs keep their fields private and give them out as componentN().
val CommentsResultDto.total: Int get() = component1()
val CommentsResultDto.list: List<CommentDto>? get() = component2()
val CommentsResultDto.startKey: String? get() = component3()
/**
 * The id is the second component, not the first.
 */
val CommentDto.commentId: String get() = component2()
/**
 * component11 is the eleventh constructor field, the one that bit 0x400 (1 shl 10) marks in the
 * copy mask above.
 */
val CommentDto.likedByMe: Boolean get() = component11()
