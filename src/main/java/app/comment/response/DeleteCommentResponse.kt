package app.comment.response

import app.channel.status.ResultDto
import app.comment2.CommentIdDto
import com.google.gson.annotations.SerializedName

/** Answer of del-comment: the id of the deleted comment. */
data class DeleteCommentResponse(
    @SerializedName("result") val resultDto: ResultDto,
    @SerializedName("data") val data: CommentIdDto? = null,
)
