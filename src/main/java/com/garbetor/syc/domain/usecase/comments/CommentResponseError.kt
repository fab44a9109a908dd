package com.garbetor.syc.domain.usecase.comments

import app.channel.status.ResultDto
import app.comment.response.AddCommentResponse
import app.comment.response.DeleteCommentResponse
import app.comment.response.GetCommentsResponse
import app.comment.response.SetLikeCommentResponse

/** A comment answer's result status, read as its error when the answer reports a failure. */
internal val AddCommentResponse.error: ResultDto get() = resultDto
internal val DeleteCommentResponse.error: ResultDto get() = resultDto
internal val GetCommentsResponse.error: ResultDto get() = resultDto
internal val SetLikeCommentResponse.error: ResultDto get() = resultDto
