package app.channel

import androidx.lifecycle.LiveData
import app.channel.status.ResultDto
import app.model.ChannelInfo
import detail.ChannelAction

/** ChannelGetDetailResponse with named arguments; a part not given takes its empty default. */
fun ChannelGetDetailResponse(
    timeUsed: String? = null,
    result: ResultDto? = null,
    data: ChannelAction? = null,
    liveData: LiveData<ChannelInfo>? = null,
): ChannelGetDetailResponse = ChannelGetDetailResponse(
    timeUsed, result, data, liveData,
    (if (timeUsed == null) 1 else 0) or (if (result == null) 2 else 0) or
        (if (data == null) 4 else 0) or (if (liveData == null) 8 else 0)
)
