package channels

import app.channel.status.ResultDto
import app.model.ChannelInfo
import com.google.gson.annotations.SerializedName
import detail.ChannelAction

/** The followed-channels response (POST get-followed-channels): the signed-in user's channels under data.list. */
class FollowedChannels(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("result") val result: ResultDto? = null,
) {
    class Data(@SerializedName("list") val list: List<ChannelAction>? = null)

    /** The followed channels as the app's ChannelInfo, in the server's order; none when the list is absent. */
    val channels: List<ChannelInfo> get() = data?.list.orEmpty().map { it.toChannelInfo() }
}

/** The body of get-followed-channels: the UI language tag. */
class FollowedChannelsRequest(@SerializedName("lan") val lan: String)
