package app.comment.response

import app.channel.status.ResultDto
import app.comment2.CommentsResultDto
import com.google.gson.annotations.SerializedName

/** Answer of get-comments-by-video-id and get-comments-by-parent-id: one page of comments. */
data class GetCommentsResponse(
    @SerializedName("data") val data: CommentsResultDto,
    @SerializedName("result") val resultDto: ResultDto,
)
