package subscriptions

import androidx.lifecycle.LiveData
import app.model.ChannelInfo

/** The followed-channels list: one LiveData a channel, so a follow toggle redraws only its row. */
data class SubscribedChannelsState(
    val channels: List<LiveData<ChannelInfo>> = emptyList(),
    val isLoading: Boolean = false,
)
