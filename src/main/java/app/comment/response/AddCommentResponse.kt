package app.comment.response

import app.channel.status.ResultDto
import app.comment2.CommentDto
import com.google.gson.annotations.SerializedName

/** Answer of add-comment: the comment as stored. */
data class AddCommentResponse(
    @SerializedName("result") val resultDto: ResultDto,
    @SerializedName("data") val data: CommentDto? = null,
)
