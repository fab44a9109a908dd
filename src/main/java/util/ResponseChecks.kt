package util

import api.result.ApiResult
import app.channel.status.ResultDto
import app.comment.response.AddCommentResponse
import app.comment.response.DeleteCommentResponse
import app.comment.response.GetCommentsResponse
import app.comment.response.SetLikeCommentResponse

/**
 * Whether a call that came back also reports success in its body: the body's result code is
 * 201000. A body that carries no result counts as a success.
 */
fun ApiResult.Success<*>.isSuccess(): Boolean = when (val body = data) {
    is ResultDto -> body.isSuccess
    is GetCommentsResponse -> body.resultDto.isSuccess
    is AddCommentResponse -> body.resultDto.isSuccess
    is DeleteCommentResponse -> body.resultDto.isSuccess
    is SetLikeCommentResponse -> body.resultDto.isSuccess
    else -> true
}
