package app.comment.response

import app.channel.status.ResultDto
import com.google.gson.annotations.SerializedName

/** Answer of set-like-comment. */
data class SetLikeCommentResponse(
    @SerializedName("result") val resultDto: ResultDto,
)
